/*
 * Empty ProcessMetaData. Single-item lookups return null, the getAll maps and the alias collection
 * are immutable and empty, and the scheduler policy and step listener are null. The only working
 * value is the schema type loader.
 */
package com.bea.bpel.interpreter.internal.preprocess.tree;

import com.bea.bpel.compiler.ProcessMetaData;
import com.bea.bpel.listener.ProcessStepListener;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaTypeLoader;
import org.apache.xmlbeans.XmlBeans;
import org.oasisOpen.docs.wsbpel.x20.plnktype.TPartnerLinkType;
import org.oasisOpen.docs.wsbpel.x20.varprop.PropertyAliasDocument;
import org.oasisOpen.docs.wsbpel.x20.varprop.PropertyDocument;
import org.xmlsoap.schemas.wsdl.TMessage;
import org.xmlsoap.schemas.wsdl.TPortType;

class NullProcessMetaData implements ProcessMetaData {

    public TMessage getMessage(QName messageType) {
        return null;
    }

    public Map<QName, TMessage> getAllMessages() {
        // Collections.emptyMap is immutable, so callers can read it but any put throws
        // UnsupportedOperationException.
        return Collections.emptyMap();
    }

    public TPortType getPortType(QName portTypeName) {
        return null;
    }

    public Map<QName, TPortType> getAllPortTypes() {
        return Collections.emptyMap();
    }

    public TPartnerLinkType getPartnerLinkType(QName partnerLinkTypeName) {
        return null;
    }

    public Map<QName, TPartnerLinkType> getAllPartnerLinkTypes() {
        return Collections.emptyMap();
    }

    public PropertyDocument.Property getProperty(QName qName) {
        return null;
    }

    public Map<QName, PropertyDocument.Property> getAllProperties() {
        return Collections.emptyMap();
    }

    public Collection<PropertyAliasDocument.PropertyAlias> getAllPropertyAliases() {
        return Collections.emptyList();
    }

    public String getSchedulerPolicy() {
        return null;
    }

    public SchemaTypeLoader getSchemaTypeLoader() {
        // The XmlBeans context type loader resolves types through the thread's context class
        // loader, so schema types can still load although no process schemas are registered here.
        return XmlBeans.getContextTypeLoader();
    }

    public ProcessStepListener getProcessStepListener() {
        // A caller gets null here, not a listener that does nothing.
        return null;
    }
}
