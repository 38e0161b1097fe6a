/*
 * Defines a deployer whose single session combines process and service-reference deployment
 * operations.
 */
package com.bea.bpel.services;

import com.bea.bpel.deployment.Deployer;
import com.bea.bpel.deployment.SessionAlreadyActiveException;
import com.bea.bpel.services.messaging.ServiceRefDeployer;

public interface ProcessDeployer
{
    interface Session extends ServiceRefDeployer.Session, Deployer.Session
    {
    }

    /**
     * Throws when another session is still active.
     */
    Session startSession() throws SessionAlreadyActiveException;

    void cancelSession();
}
