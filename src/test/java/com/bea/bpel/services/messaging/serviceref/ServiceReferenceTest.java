/*
 * Covers three paths through the service reference code: roles deployed in a session become
 * visible only after commit and disappear after an undeploy is committed; a process service
 * reference survives a trip through its XML text; and XML missing the endpoint reference, or one
 * missing its process, fails with text from the catalog. ORDER and CLIENT are the shared process
 * and partner link used throughout.
 */
package com.bea.bpel.services.messaging.serviceref;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bea.bpel.ProcessReference;
import com.bea.bpel.messaging.PartnerLinkReference;
import com.bea.bpel.messaging.UnsupportedReferenceException;
import com.bea.bpel.messaging.XmlServiceReference;
import com.bea.bpel.services.messaging.ServiceRefDeployer;
import com.bea.bpel.services.messaging.ServiceReferenceServiceImpl;

import org.junit.jupiter.api.Test;
import org.oasisOpen.docs.wsbpel.x20.serviceref.ServiceRefType;

/**
 * The service reference service resolves deployed roles; a process reference goes to its
 * endpoint-reference XML and back, and invalid XML gives the catalog's text.
 */
class ServiceReferenceTest {

    /**
     * ProcessReference and PartnerLinkReference are compared with assertEquals, so these tests
     * rely on their equals.
     */
    private static final ProcessReference ORDER = new ProcessReference("order");
    private static final PartnerLinkReference CLIENT = new PartnerLinkReference("client", "client");

    @Test
    void deployedRolesResolveOnceCommitted() throws Exception {
        ServiceReferenceServiceImpl service = new ServiceReferenceServiceImpl();
        ServiceRefDeployer.Session session = service.startSession();
        // The my-role factory points at order itself, the partner-role factory at another process,
        // shop.
        session.deployMyRole(ORDER, CLIENT, new ProcessServiceReferenceFactory(ORDER, CLIENT));
        session.deployPartnerRole(ORDER, CLIENT, new ProcessServiceReferenceFactory(new ProcessReference("shop"), CLIENT));
        // Until commit the session's deployments are not visible, so the lookup gives null.
        assertNull(service.createMyRole(ORDER, CLIENT, "i1"));
        session.commit();

        ProcessServiceReference myRole = (ProcessServiceReference) service.createMyRole(ORDER, CLIENT, "i1");
        ProcessServiceReference partnerRole = (ProcessServiceReference) service.createPartnerRole(ORDER, CLIENT);
        // The my role carries the instance id passed to createMyRole: order and i1 give "order
        // i1".
        assertEquals("order i1", myRole.getProcessReference().getKey() + " " + myRole.getProcessInstanceID());
        // The partner role has no instance, and string concatenation writes the null id as "null",
        // giving "shop null".
        assertEquals("shop null", partnerRole.getProcessReference().getKey() + " " + partnerRole.getProcessInstanceID());

        session = service.startSession();
        // Undeploying order in a new session removes its roles once that session is committed.
        session.undeploy(ORDER);
        session.commit();
        assertNull(service.createPartnerRole(ORDER, CLIENT));
    }

    @Test
    void processReferenceGoesToXmlAndBack() throws Exception {
        ProcessServiceReference ref = new ProcessServiceReference(ORDER, CLIENT, "i1");
        // Serializing to text and parsing again means the XmlServiceReference shares no objects
        // with the original reference.
        XmlServiceReference xml = new XmlServiceReference(
                ServiceRefType.Factory.parse(ref.toXmlServiceReference().getServiceRef().xmlText()));
        // The XML form has the scheme and name that the process dispatcher handler is registered under.
        assertEquals(ref.getReferenceScheme(), xml.getReferenceScheme());
        assertEquals(ref.getName(), xml.getName());
        // A service-ref element, so that a copy of it into a variable keeps the EPR and the scheme.
        assertEquals("service-ref", ref.toXmlServiceReference().getServiceRef().getDomNode().getLocalName());

        // Reads the process, partner link and instance id back from the reparsed XML.
        ProcessServiceReference back = ProcessServiceReference.parse(xml);
        assertEquals(ORDER, back.getProcessReference());
        assertEquals(CLIENT, back.getPartnerLinkReference());
        assertEquals("i1", back.getProcessInstanceID());
    }

    @Test
    void invalidXmlGivesCatalogText() throws Exception {
        // The reference-scheme attribute is set, so parsing gets past the scheme and fails on the
        // content; %s takes the element content of each case.
        String serviceRef = "<xml-fragment reference-scheme='" + ProcessServiceReference.SVC_REF_SCHEME + "'>%s</xml-fragment>";
        UnsupportedReferenceException noEpr = assertThrows(UnsupportedReferenceException.class,
                () -> ProcessServiceReference.parse(new XmlServiceReference(
                        ServiceRefType.Factory.parse(String.format(serviceRef, "")))));
        assertTrue(noEpr.getMessage().startsWith("The service reference XML is invalid: "), noEpr.getMessage());

        // Here an endpoint reference is present with a partner link but no process reference.
        UnsupportedReferenceException noProcess = assertThrows(UnsupportedReferenceException.class,
                () -> ProcessServiceReference.parse(new XmlServiceReference(ServiceRefType.Factory.parse(String.format(serviceRef,
                        "<ProcessEndpointReference xmlns='http://www.bea.com/bpel/serviceref'>"
                        + "<partnerLinkReference name='client' key='client'/></ProcessEndpointReference>")))));
        assertTrue(noProcess.getMessage().startsWith("The endpoint reference of the service reference is invalid: "),
                noProcess.getMessage());
    }
}
