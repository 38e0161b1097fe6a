/*
 * A compiler configured from a TCompiler definition whose child elements describe one matcher bean
 * and a list of instruction beans. For each compile context, the matcher decides whether the
 * instruction bean factories are handed to the InstructionBeanCompiler base class, which gets an
 * empty list when there is no match. The initialize and onCompletion hooks go straight to the
 * matcher, so it can keep state across one compilation run.
 */
package com.bea.bpel.interpreter.internal.preprocess.compiler;

import com.bea.bpel.interpreter.instruction.Instruction;
import com.bea.bpel.interpreter.internal.preprocess.compiler.bean.BeanFactory;
import com.bea.bpel.interpreter.internal.preprocess.compiler.bean.InstructionBeanCompiler;
import com.bea.bpel.interpreter.preprocess.CompileContext;
import com.bea.bpel.interpreter.preprocess.Matcher;
import com.bea.bpel.preprocess.InstructionsDocument;
import com.bea.bpel.preprocess.MatcherDocument;
import com.bea.bpel.preprocess.TBean;
import com.bea.bpel.preprocess.TCompiler;
import com.bea.bpel.preprocess.TInstructions;
import com.bea.bpel.utils.xml.XmlObjectInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.xmlbeans.XmlObject;

public class MatcherCompiler extends InstructionBeanCompiler {
    private final Matcher matcher;

    private final List<BeanFactory<Instruction>> beanFactories;
    
    public MatcherCompiler(TCompiler definition)
        throws ClassNotFoundException {
        // XmlObjectInfo reads the matcher and instructions child elements out of the definition.
        assert definition != null;

        XmlObjectInfo info = new XmlObjectInfo(definition);
        this.matcher = createMatcher(info);
        this.beanFactories = createBeanFactories(info);
    }

    private static List<BeanFactory<Instruction>> createBeanFactories(
        XmlObjectInfo info) {
        List<BeanFactory<Instruction>> beanFactories =
            new ArrayList<BeanFactory<Instruction>>();

        // The instructions element is found by its document element name, and one BeanFactory is
        // made per instruction element, in document order.
        TInstructions instructions = (TInstructions)
            info.getChildElement(
                InstructionsDocument.type.getDocumentElementName());
        for (TBean instruction : instructions.getInstructionArray()) {
            beanFactories.add(
                new BeanFactory<Instruction>(instruction));
        }

        return beanFactories;
    }

    private static Matcher createMatcher(XmlObjectInfo info) {
        TBean definition = (TBean)
            info.getChildElement(
                MatcherDocument.type.getDocumentElementName());
        BeanFactory<Matcher> matcher =
            new BeanFactory<Matcher>(definition);
        // The matcher is created once here and shared by every compile call on this compiler.
        return matcher.newInstance();
    }

    @Override
    public void initialize(XmlObject object) {
        this.matcher.initialize(object);
    }

    @Override
    protected List<BeanFactory<Instruction>> getBeanFactories(
        CompileContext context) {
        // A context the matcher rejects yields Collections.emptyList(), an immutable empty list; a
        // match returns the shared factory list itself.
        if (this.matcher.isMatch(context)) {
            return this.beanFactories;
        } else {
            return Collections.emptyList();
        }
    }

    @Override
    public void onCompletion() {
        this.matcher.onCompletion();
    }
}
