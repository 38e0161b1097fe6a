/*
 * Checks through reflection that message ids have catalog text in three places: the Loggable
 * factories of the logger classes, the static BaseText fields of two Text classes, and the public
 * DiagnosticCode constants of DiagnosticCodes. Each test walks its classes, turns each member into
 * the text or key it resolves to, and asserts that the text exists; the failure message names the
 * class and member, so one run points at the entry that lacks text.
 */
package com.bea.bpel;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bea.alsb.common.i18n.BaseText;
import com.bea.bpel.validator.diagnostic.DiagnosticCode;
import com.bea.bpel.validator.diagnostic.format.DelimiterMessageIdConverter;
import com.bea.bpel.validator.rule.impl.DiagnosticCodes;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ResourceBundle;

import org.junit.jupiter.api.Test;

import weblogic.logging.Loggable;

/**
 * Every message the code names has its text in a catalog.
 */
class CatalogTest {

    /**
     * Each listed class is loaded by name, and all of its public methods whose names end in
     * Loggable are called.
     */
    private static final String[] LOG_LOGGERS = {
        "com.bea.bpel.internal.messages.KernelLogLogger",
        "com.bea.bpel.interpreter.exception.messages.ExceptionLogLogger",
        "com.bea.bpel.interpreter.internal.correlation.messages.CorrelationLogLogger",
        "com.bea.bpel.interpreter.internal.expression.messages.ExpressionLogLogger",
        "com.bea.bpel.interpreter.internal.instruction.messages.InstructionLogLogger",
        "com.bea.bpel.interpreter.internal.preprocess.messages.PreprocessorLogLogger",
        "com.bea.bpel.interpreter.internal.program.messages.ProgramLogLogger",
        "com.bea.bpel.interpreter.internal.variable.messages.VariableLogLogger",
        "com.bea.bpel.interpreter.internal.messaging.messages.MessageLogLogger",
        "com.bea.bpel.messages.ApiLogLogger",
    };

    @Test
    void everyLoggedIdHasAText() throws Exception {
        for (String logger : LOG_LOGGERS) {
            for (Method method : Class.forName(logger).getMethods()) {
                if (method.getName().endsWith("Loggable")) {
                    // The methods are called only to obtain the message, so each parameter gets
                    // its type's default value.
                    Object[] args = new Object[method.getParameterCount()];
                    for (int i = 0; i < args.length; i++) {
                        // null, or a primitive's zero
                        args[i] = Array.get(Array.newInstance(method.getParameterTypes()[i], 1), 0);
                    }
                    // The receiver is null, so the Loggable methods must be static; invoking an
                    // instance method this way would throw.
                    Loggable loggable = (Loggable) method.invoke(null, args);
                    // Without a text the stand-in shows the id itself.
                    assertFalse(loggable.getMessageText().startsWith(loggable.getId()), logger + "." + method.getName());
                }
            }
        }
    }

    @Test
    void everyTextKeyHasAText() throws Exception {
        for (Class<?> texts : new Class<?>[] {com.bea.bpel.internal.Text.class, com.bea.bpel.services.messages.Text.class}) {
            for (Field field : texts.getFields()) {
                // Only static fields whose type is BaseText or a subtype are checked; other fields
                // are skipped.
                if (Modifier.isStatic(field.getModifiers()) && BaseText.class.isAssignableFrom(field.getType())) {
                    String text = field.get(null).toString();
                    // Text made only of capitals, digits and underscores is taken as a bare key
                    // with no catalog entry: ORDER_FAILED_2 fails the test, while Order failed
                    // passes.
                    assertFalse(text.matches("[A-Z0-9_]+"), texts.getName() + "." + field.getName() + ": " + text);
                }
            }
        }
    }

    @Test
    void everyDiagnosticCodeHasAText() throws Exception {
        // The bundle is loaded by its base name from the classpath; if it is absent, getBundle
        // throws and the test fails before any code is checked.
        ResourceBundle catalog = ResourceBundle.getBundle("com.bea.bpel.validator.messages.ValidatorTextLocalizer");
        DelimiterMessageIdConverter converter = new DelimiterMessageIdConverter();
        for (Field field : DiagnosticCodes.class.getFields()) {
            // The exact type must match, so fields typed as a subclass of DiagnosticCode are not
            // checked.
            if (field.getType() == DiagnosticCode.class) {
                // The converter turns the code into the key the validator looks up in the catalog,
                // and that key must be present in the bundle.
                String id = converter.toMessageId((DiagnosticCode) field.get(null));
                assertTrue(catalog.containsKey(id), id);
            }
        }
    }
}
