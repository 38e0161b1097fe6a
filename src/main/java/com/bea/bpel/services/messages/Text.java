/*
 * Defines message ids for the outbound dispatcher and the service reference session code. Each
 * constant wraps an id, and getMessage supplies the one catalog Message that all of them share.
 */
package com.bea.bpel.services.messages;

import com.bea.alsb.common.i18n.BaseText;

public class Text
    extends BaseText
{
    /**
     * One catalog object, named by its localizer class, is shared by every Text instance instead
     * of being built per message.
     */
    private static final com.bea.alsb.common.i18n.Message MESSAGE =
        new com.bea.alsb.common.i18n.Message("com.bea.bpel.services.messages.CatalogTextLocalizer");

    public Text(String id) {
        super(id);
    }

    /**
     * Returns the shared catalog for every id. Callers such as the dispatcher format these
     * constants through toString, with or without arguments.
     */
    protected com.bea.alsb.common.i18n.Message getMessage() {
        return MESSAGE;
    }


    // ServiceReferenceServiceImpl ------------------------------------------

    public static Text SVCREF_SESSION_ALREADY_ACTIVE =
        new Text("SVCREF_SESSION_ALREADY_ACTIVE");

    /**
     * Lock.check raises this when a session object is no longer the active one.
     */
    public static Text SVCREF_SESSION_CLOSED =
        new Text("SVCREF_SESSION_CLOSED");

    public static Text SVCREF_INVALID_XML =
        new Text("SVCREF_INVALID_XML");

    public static Text SVCREF_INVALID_EPR =
        new Text("SVCREF_INVALID_EPR");

    public static Text CONT_SESSION_ALREADY_ACTIVE =
        new Text("CONT_SESSION_ALREADY_ACTIVE");

    public static Text CONT_SESSION_CLOSED =
        new Text("CONT_SESSION_CLOSED");

    // OutboundDispatcherServiceImpl ----------------------------------------

    public static Text DISPATCHER_NO_HANDLER =
        new Text("DISPATCHER_NO_HANDLER");

}
