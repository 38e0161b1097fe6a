/*
 * Initialized from an XML bean, it tests compile contexts for a match and is notified on
 * completion.
 */
package com.bea.bpel.interpreter.preprocess;

import org.apache.xmlbeans.XmlObject;

public interface Matcher
{
    void initialize( XmlObject xmlBean );
    
    boolean isMatch( CompileContext context );
    
    void onCompletion();
}
