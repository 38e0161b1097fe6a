/*
 * Base class for rules. It stores the element names a rule applies to, where no names means every
 * element. It also gives do-nothing enter and exit hooks that allow children to be validated, and
 * helpers that read ancestor element names through an XmlBeans cursor.
 */
package com.bea.bpel.validator.rule;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlObject;

public class ValidationRuleAdapter extends Assert implements ValidationRule
{
    private final Set<QName> applicableElementNames;

    public ValidationRuleAdapter(QName... applicableElementNames)
    {
        // Null or empty names become null, which CompositeValidationRule treats as applying to all
        // elements.
        if (applicableElementNames == null || applicableElementNames.length == 0)
        {
            this.applicableElementNames = null;
        }
        else
        {
            this.applicableElementNames = new HashSet<QName>(Arrays.asList(applicableElementNames));
        }
    }
    
    public Set<QName> getApplicableElements()
    {
        return applicableElementNames;
    }
    
    public boolean validateEnter(ValidationRuleContext context)
    {
        return true;
    }

    public void validateExit(ValidationRuleContext context)
    {
    }
    
    protected static QName getParentName(XmlObject element)
    {
        List<QName> ancestorNames = getAncestorNames(element, 1);
        // Null when the element has no parent to move to.
        return ancestorNames.isEmpty() ? null : ancestorNames.get(0);
    }
    
    protected static List<QName> getAncestorNames(XmlObject element, int generations)
    {
        XmlCursor cursor = element.newCursor();
        List<QName> ancestors = new ArrayList<QName>();
        try
        {
            for (int i = 0; i < generations; i++)
            {
                // Stops early when no parent remains, so the returned list can hold fewer names
                // than the number of generations asked for.
                boolean moved = cursor.toParent();
                if (moved == false)
                {
                    return ancestors;
                }
                ancestors.add(cursor.getName());
            }
            return ancestors;
        }
        finally
        {
            // Disposing in finally releases the cursor on both return paths.
            cursor.dispose();
        }
    }
}
