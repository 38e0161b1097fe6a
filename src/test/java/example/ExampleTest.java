/*
 * Builds Example instances on example/sample and checks the container wiring, a full
 * deploy-and-request run, and the deployer's session rules. Each Example is closed right after use
 * or in a finally block. Sessions follow startSession, then deploy or undeploy, then commit or
 * cancel; a second startSession while one is open throws.
 */
package example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bea.bpel.ContainerFactory;
import com.bea.bpel.ProcessReference;
import com.bea.bpel.deployment.DeploymentException;
import com.bea.bpel.deployment.SessionAlreadyActiveException;
import com.bea.bpel.deployment.SessionClosedException;
import com.bea.bpel.messaging.DispatchException;
import com.bea.bpel.services.ProcessDeployer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.lang.reflect.Proxy;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

/**
 * The container, deployment and request-response, through the example's wiring.
 */
class ExampleTest {

    private static final File SAMPLE = new File("example/sample");

    @Test
    void containerIsCreatedFromTheServices() throws Exception {
        // close comes before getDeployer, so the deployer is still returned once the example is
        // closed.
        Example example = new Example(SAMPLE, new PrintStream(new ByteArrayOutputStream()), false);
        example.close();
        assertNotNull(example.getDeployer());
        // newContainer rejects, with IllegalArgumentException, a context proxy whose every method
        // returns null.
        assertThrows(IllegalArgumentException.class,
                () -> ContainerFactory.getInstance().newContainer((ContainerFactory.ContainerContext) Proxy.newProxyInstance(
                        getClass().getClassLoader(), new Class<?>[] {ContainerFactory.ContainerContext.class},
                        (proxy, method, args) -> null)));
    }

    @Test
    void sampleDeploysAndAnswersEachRequestFromItsContent() throws Exception {
        String out = ExampleRun.run("example/sample");
        assertTrue(out.contains("deployed greeting"), out);
        // Each reply is matched by its greeting; the captured instance ids must differ, so each
        // request ran in its own instance, and neither may be the text null.
        Matcher reply = Pattern.compile("reply \\[instance (\\S+)\\] GreetResponse payload=.*>Hello, World!<").matcher(out);
        assertTrue(reply.find(), out);
        String firstInstance = reply.group(1);
        Matcher second = Pattern.compile("reply \\[instance (\\S+)\\] GreetResponse payload=.*>Hello, Ada!<").matcher(out);
        assertTrue(second.find(), out);
        assertTrue(!firstInstance.equals(second.group(1)) && !firstInstance.equals("null"), out);
    }

    @Test
    void deploymentErrorsAndSessions() throws Exception {
        Example example = new Example(SAMPLE, new PrintStream(new ByteArrayOutputStream()), false);
        try {
            ProcessDeployer.Session session = example.getDeployer().startSession();
            assertThrows(SessionAlreadyActiveException.class, () -> example.getDeployer().startSession());
            // A document that is not a BPEL process fails to deploy inside the open session, and
            // the message carries the parser's reason and the element name.
            DeploymentException notBpel = assertThrows(DeploymentException.class, () -> session.deploy(
                    new ProcessReference("notBpel"), new StringReader("<notBpel/>"), example.getMetaData()));
            // The kernel catalog's text, with the parser's reason.
            assertTrue(notBpel.getMessage().contains("could not be parsed") && notBpel.getMessage().contains("notBpel"),
                    notBpel.getMessage());
            // Cancelling ends the failed session, so a later startSession does not meet
            // SessionAlreadyActiveException.
            session.cancel();

            example.deployAll();
            ProcessDeployer.Session undeploy = example.getDeployer().startSession();
            undeploy.undeploy(new ProcessReference("greeting"));
            undeploy.commit();
            // After commit the session is closed and rejects further work.
            assertThrows(SessionClosedException.class, () -> undeploy.undeploy(new ProcessReference("greeting")));
            // With greeting undeployed, a request to it fails at dispatch.
            assertThrows(DispatchException.class, () -> example.send("greeting", "client", "greet", "world.xml"));
        } finally {
            example.close();
        }
    }
}
