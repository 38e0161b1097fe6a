/*
 * Validates an XML object tree by walking it with an ElementVisitorModel, subject to the element
 * filter, and running a composite set of rules on entering and leaving each element. An inner
 * visitor keeps a stack of declaration resolvers. Each element pushes a resolver that the factory
 * builds from the enclosing one, so rules on nested elements look up variables, links, partner
 * links and correlation sets among the declarations in scope. Diagnostics accumulate in the
 * caller's ValidationContext, and validate reports success when that context holds no ERROR
 * diagnostics.
 */
package com.bea.bpel.validator;

import com.bea.bpel.utils.xml.model.ElementFilter;
import com.bea.bpel.utils.xml.model.ElementVisitor;
import com.bea.bpel.utils.xml.model.ElementVisitorModel;
import com.bea.bpel.utils.xml.model.filter.AllElementFilter;
import com.bea.bpel.validator.diagnostic.SeverityLevel;
import com.bea.bpel.validator.resolver.DeclarationResolver;
import com.bea.bpel.validator.resolver.DeclarationResolverFactory;
import com.bea.bpel.validator.resolver.DefaultDeclarationResolverFactory;
import com.bea.bpel.validator.rule.CompositeValidationRule;
import com.bea.bpel.validator.rule.ValidationRule;
import com.bea.bpel.validator.rule.ValidationRuleContext;

import java.util.Stack;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlObject;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TCorrelationSet;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TLink;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TPartnerLink;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TVariable;

public class Validator {
    /**
     * Base of the resolver stack when the caller gives none; every lookup returns null, so outside
     * any scope nothing is declared.
     */
    private static class NullDeclarationResolver implements
            DeclarationResolver {
        public TVariable getVariable(String variableName) {
            return null;
        }

        public TCorrelationSet getCorrelationSet(String correlationSetName) {
            return null;
        }

        public TPartnerLink getPartnerLink(String partnerLinkName) {
            return null;
        }

        public TLink getLink(String linkName) {
            return null;
        }
    };

    /**
     * Immutable bundle passed to each rule call, pairing the current element with the shared
     * context and the resolver for the scope that encloses it.
     */
    private static class ValidationRuleContextImpl implements
            ValidationRuleContext {
        private final QName elementName;

        private final XmlObject element;

        private final ValidationContext validationContext;

        private final DeclarationResolver inScopeResolver;

        private ValidationRuleContextImpl(QName elementName, XmlObject element,
                ValidationContext validationContext,
                DeclarationResolver inScopeResolver) {
            assert elementName != null;
            assert element != null;
            assert validationContext != null;
            assert inScopeResolver != null;

            this.elementName = elementName;
            this.element = element;
            this.validationContext = validationContext;
            this.inScopeResolver = inScopeResolver;
        }

        public QName getElementName() {
            return this.elementName;
        }

        public XmlObject getElement() {
            return this.element;
        }

        public ValidationContext getValidationContext() {
            return this.validationContext;
        }

        public DeclarationResolver getDeclarationResolver() {
            return this.inScopeResolver;
        }
    }

    private static final DeclarationResolver NULL_DECLARATION_RESOLVER = new NullDeclarationResolver();

    /**
     * Rules added through addRule are invoked through this one composite for every visited
     * element.
     */
    private CompositeValidationRule rules = new CompositeValidationRule();

    private DeclarationResolverFactory declarationResolverFactory = new DefaultDeclarationResolverFactory();

    private ElementFilter elementFilter = new AllElementFilter();

    private class ElementVisitorImpl implements ElementVisitor {
        private final ValidationContext validationContext;

        /**
         * The top of the stack is the resolver for the scope the visitor is currently in; the
         * constructor seeds it with the initial resolver so that peek never sees an empty stack.
         */
        private Stack<DeclarationResolver> resolvers = new Stack<DeclarationResolver>();

        private ElementVisitorImpl(ValidationContext validationContext,
                DeclarationResolver resolver) {
            assert validationContext != null;
            assert resolver != null;

            this.validationContext = validationContext;
            this.resolvers.push(resolver);
        }

        public boolean visit(QName elementName, XmlObject element) {
            // The rule sees the resolver of the enclosing scope, not one that includes this
            // element's own declarations.
            DeclarationResolver resolver = this.resolvers.peek();

            ValidationRuleContext ruleContext = new ValidationRuleContextImpl(
                    elementName, element, this.validationContext, resolver);

            // Rules run before the new scope is pushed, and their result decides whether the model
            // descends into the children.
            boolean visitChildren = rules.validateEnter(ruleContext);

            // Create a new declaration resolver accounting for newly
            // encountered lexically scoped elements
            DeclarationResolver inScopeResolver = declarationResolverFactory
                    .newInstance(resolver, element);
            // Pushed whether or not children are visited; endVisit pops it, so each visit must be
            // matched by exactly one endVisit to keep the stack balanced.
            this.resolvers.push(inScopeResolver);

            return visitChildren;
        }

        public void endVisit(QName elementName, XmlObject element) {
            // Pop the the reolver for the current scope
            this.resolvers.pop();

            ValidationRuleContext ruleContext = new ValidationRuleContextImpl(
                    elementName,
                    element,
                    this.validationContext,
                    this.resolvers.peek() // Peek at the resolver that the rule needs
            );

            // Exit rules run with the same enclosing-scope resolver that the matching visit used.
            rules.validateExit(ruleContext);
        }
    }

    public Validator() {
    }

    public void setElementFilter(ElementFilter elementFilter) {
        this.elementFilter = elementFilter;
    }

    public void setDeclarationResolverFactory(
            DeclarationResolverFactory declarationResolverFactory) {
        assert (declarationResolverFactory != null);
        this.declarationResolverFactory = declarationResolverFactory;
    }

    public void addRule(ValidationRule rule) {
        this.rules.addRule(rule);
    }

    public boolean validate(XmlObject object, ValidationContext context) {
        // Starts with the null resolver, so top-level rules find no declarations until elements in
        // the tree introduce them.
        return validate(object, context, NULL_DECLARATION_RESOLVER);
    }

    public boolean validate(XmlObject object, ValidationContext context,
            DeclarationResolver initialResolver) {
        assert (object != null);
        assert (context != null);
        assert (initialResolver != null);

        ElementVisitorModel model = new ElementVisitorModel(
                new ElementVisitorImpl(context, initialResolver));

        // A null filter, which setElementFilter allows, is skipped rather than passed to the
        // model.
        if (this.elementFilter != null) {
            model.setFilter(this.elementFilter);
        }

        model.accept(object);
        // Only ERROR diagnostics make the result false, and errors left in a reused context by
        // earlier runs count as well.
        return context.getDiagnostics().getDiagnostics(SeverityLevel.ERROR)
                .isEmpty();
    }
}
