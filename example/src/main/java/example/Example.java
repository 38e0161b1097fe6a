/*
 * Hosts a WS-BPEL container over one directory and drives it from files. The constructor wires
 * in-memory state, scheduler, correlation and timer services and a two-handler outbound dispatcher
 * into a container. deployAll then parses, validates and deploys each .bpel, recording committed
 * processes in processes. run replays a requests file through the container's inbound dispatcher
 * and prints replies and faults. Partner roles played by another process of the directory go to
 * that process, the rest to ReplyFileHandler, which answers from reply or fault files; deployAll
 * must precede run or send, since operations are looked up in processes, and close comes last.
 */
package example;

import com.bea.bpel.Container;
import com.bea.bpel.ContainerFactory;
import com.bea.bpel.ProcessReference;
import com.bea.bpel.compiler.extensions.CompilerExtensionFactory;
import com.bea.bpel.correlation.CorrelationService;
import com.bea.bpel.deployment.DeploymentException;
import com.bea.bpel.messaging.InboundCallbackListener;
import com.bea.bpel.messaging.InboundDispatcher;
import com.bea.bpel.messaging.DispatchException;
import com.bea.bpel.messaging.InboundDispatcherContext;
import com.bea.bpel.messaging.OutboundCallbackListener;
import com.bea.bpel.messaging.OutboundDispatcherService;
import com.bea.bpel.messaging.PartnerLinkReference;
import com.bea.bpel.messaging.Reply;
import com.bea.bpel.messaging.ServiceReference;
import com.bea.bpel.messaging.ServiceReferenceService;
import com.bea.bpel.messaging.XmlServiceReference;
import com.bea.bpel.scheduler.SchedulerService;
import com.bea.bpel.services.ProcessDeployer;
import com.bea.bpel.services.ProcessDeployerImpl;
import com.bea.bpel.services.correlation.InMemoryCorrelationService;
import com.bea.bpel.services.messaging.OutboundDispatcherServiceHandler;
import com.bea.bpel.services.messaging.OutboundDispatcherServiceImpl;
import com.bea.bpel.services.messaging.ServiceReferenceFactory;
import com.bea.bpel.services.messaging.ServiceReferenceServiceImpl;
import com.bea.bpel.services.messaging.dispatcher.ProcessDispatcherHandler;
import com.bea.bpel.services.messaging.serviceref.ProcessServiceReferenceFactory;
import com.bea.bpel.services.scheduler.InMemorySchedulerService;
import com.bea.bpel.services.state.InMemoryStateService;
import com.bea.bpel.services.timer.InMemoryTimerService;
import com.bea.bpel.state.StateService;
import com.bea.bpel.state.messaging.Fault;
import com.bea.bpel.state.messaging.Message;
import com.bea.bpel.timer.TimerService;
import com.bea.bpel.validator.DefaultValidationContext;
import com.bea.bpel.validator.Validator;
import com.bea.bpel.validator.diagnostic.ValidationDiagnostic;
import com.bea.bpel.validator.diagnostic.format.CompositeLocaleValidationDiagnosticFormatter;
import com.bea.bpel.validator.diagnostic.format.PatternValidationDiagnosticFormatter;
import com.bea.bpel.validator.diagnostic.format.ValidationDiagnosticFormatter;
import com.bea.bpel.validator.rule.impl.BPELValidationDiagnosticFormatter;
import com.bea.bpel.validator.rule.impl.BPELValidationSuite;

import java.io.File;
import java.io.FileReader;
import java.io.PrintStream;
import java.io.Reader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.oasisOpen.docs.wsbpel.x20.process.executable.ProcessDocument;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TPartnerLink;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TProcess;
import org.oasisOpen.docs.wsbpel.x20.serviceref.ServiceRefDocument;
import org.xmlsoap.schemas.wsdl.TFault;
import org.xmlsoap.schemas.wsdl.TMessage;
import org.xmlsoap.schemas.wsdl.TOperation;
import org.xmlsoap.schemas.wsdl.TPart;
import org.xmlsoap.schemas.wsdl.TPortType;

/**
 * The host's part: creates the in-memory services and a container, validates and deploys every
 * process of a directory, runs the lines of its requests file and prints what comes back.
 * Usage: Example DIR [trace]
 */
public class Example {

    private final File dir;
    private final PrintStream out;
    private final ExampleMetaData metaData;
    /**
     * Kept as a field so that close can reset the same instance the container was given.
     */
    private final InMemoryTimerService timerService = new InMemoryTimerService();
    /**
     * One instance, shared by the container context and the deployer created at the end of the
     * constructor.
     */
    private final ServiceReferenceServiceImpl serviceReferenceService = new ServiceReferenceServiceImpl();
    private final Container container;
    private final ProcessDeployer deployer;
    /** The deployed processes by name, the file name without .bpel. */
    private final Map<String, TProcess> processes = new LinkedHashMap<String, TProcess>();
    /**
     * Set by instance whenever a reply or callback carries a callback context, and read by the
     * instance=last option; null until the first such reply.
     */
    private String lastInstanceID;

    public Example(File dir, PrintStream out, boolean trace) throws Exception {
        this(dir, out, trace, new ArrayList<CompilerExtensionFactory>());
    }

    /**
     * With the extension factories that the container hands to the compiler.
     */
    public Example(File dir, PrintStream out, boolean trace,
                   final List<CompilerExtensionFactory> extensionFactories) throws Exception {
        this.dir = dir;
        this.out = out;
        // With trace, every process step event is printed indented under the request that caused
        // it; without it the listener is null.
        this.metaData = ExampleMetaData.load(dir, trace ? event -> out.println("  step " + event) : null);
        // Created before the container exists, so its dispatcher can only be set once the
        // container is built; that later call lets messages sent to deployed processes come back
        // into this same container.
        ProcessDispatcherHandler processDispatcher = new ProcessDispatcherHandler();
        // Two handlers: the process dispatcher, and ReplyFileHandler for service references of its
        // SCHEME.
        final OutboundDispatcherService outbound =
                new OutboundDispatcherServiceImpl(processDispatcher, new ReplyFileHandler());
        final StateService stateService = new InMemoryStateService();
        final SchedulerService schedulerService = new InMemorySchedulerService();
        final CorrelationService correlationService = new InMemoryCorrelationService();
        // Each getter returns the same instance on every call, so the container and this class
        // share all of the services.
        container = ContainerFactory.getInstance().newContainer(new ContainerFactory.ContainerContext() {
            public ServiceReferenceService getServiceReferenceService() {
                return serviceReferenceService;
            }

            public OutboundDispatcherService getOutboundDispatcherService() {
                return outbound;
            }

            public TimerService getTimerService() {
                return timerService;
            }

            public SchedulerService getSchedulerService() {
                return schedulerService;
            }

            public StateService getStateService() {
                return stateService;
            }

            public CorrelationService getCorrelationService() {
                return correlationService;
            }

            public List<CompilerExtensionFactory> getExtensionFactories() {
                return extensionFactories;
            }
        });
        // Must run after the container is created and before any process invokes another, or such
        // invokes would have no inbound dispatcher to reach.
        processDispatcher.setDispatcher(container.getInboundDispatcher());
        // Built on the same serviceReferenceService the container context hands out.
        deployer = new ProcessDeployerImpl(container.getDeployer(), serviceReferenceService);
    }

    public ExampleMetaData getMetaData() {
        return metaData;
    }

    public ProcessDeployer getDeployer() {
        return deployer;
    }

    /**
     * Validates every *.bpel of the directory and deploys the valid ones.
     */
    public void deployAll() throws Exception {
        // Sorted by file name, so processes are parsed, validated, deployed and reported in
        // alphabetical order, for example a.bpel before b.bpel.
        File[] files = dir.listFiles((d, name) -> name.endsWith(".bpel"));
        Arrays.sort(files);
        // Every parseable process is collected before any is validated or deployed, so
        // partnerFactory can match partner links against all of them, whatever their own
        // validation result.
        Map<String, ProcessDocument> docs = new LinkedHashMap<String, ProcessDocument>();
        for (File file : files) {
            // Strips the extension, so "shop.bpel" becomes the process name "shop" used in
            // requests lines.
            String name = file.getName().substring(0, file.getName().length() - ".bpel".length());
            try {
                // Line numbers are kept in the parsed document; a parse failure only drops this
                // file, and the loop goes on.
                docs.put(name, ProcessDocument.Factory.parse(file, new XmlOptions().setLoadLineNumbers()));
            } catch (XmlException e) {
                out.println("not deployed " + name + ": " + e.getMessage());
            }
        }
        for (Map.Entry<String, ProcessDocument> doc : docs.entrySet()) {
            // An invalid process gets only its printed diagnostics, with no "not deployed" line.
            if (validate(doc.getKey(), doc.getValue())) {
                try {
                    // The file is read again from disk because the session takes a Reader, while
                    // the parsed process is still needed for its partner links.
                    deploy(doc.getKey(), new File(dir, doc.getKey() + ".bpel"), doc.getValue().getProcess(), docs);
                    out.println("deployed " + doc.getKey());
                } catch (DeploymentException e) {
                    out.println("not deployed " + doc.getKey() + ": " + e.getMessage());
                }
            }
        }
    }

    /**
     * Prints the diagnostics of the process; true when it has no error.
     */
    public boolean validate(String name, ProcessDocument doc) {
        // A new validator and context per process, so diagnostics never carry over between files.
        Validator validator = new Validator();
        validator.addRule(new BPELValidationSuite());
        // The metadata lets the rules resolve the WSDL definitions, partner link types and schemas
        // that the process refers to.
        DefaultValidationContext context = new DefaultValidationContext(metaData);
        boolean valid = validator.validate(doc.getProcess(), context);
        ValidationDiagnosticFormatter formatter = new PatternValidationDiagnosticFormatter(
                new CompositeLocaleValidationDiagnosticFormatter(new BPELValidationDiagnosticFormatter()));
        // Diagnostics are printed for every severity in the enum's order, so a valid process can
        // still print warnings.
        for (com.bea.bpel.validator.diagnostic.SeverityLevel level : com.bea.bpel.validator.diagnostic.SeverityLevel.values()) {
            for (ValidationDiagnostic diagnostic : context.getDiagnostics().getDiagnostics(level)) {
                out.println(name + ": " + formatter.format(diagnostic));
            }
        }
        return valid;
    }

    private void deploy(String name, File file, TProcess process, Map<String, ProcessDocument> docs) throws Exception {
        // Keyed by the name without extension, the same key send builds from the first word of a
        // requests line.
        ProcessReference ref = new ProcessReference(name);
        // All steps of one process share one session, committed at the end or cancelled on any
        // exception, which is then rethrown to deployAll.
        ProcessDeployer.Session session = deployer.startSession();
        try (Reader reader = new FileReader(file)) {
            session.deploy(ref, reader, metaData);
            if (process.getPartnerLinks() != null) {
                for (TPartnerLink partnerLink : process.getPartnerLinks().getPartnerLinkArray()) {
                    // The partner link's name is used for both arguments, as in send.
                    PartnerLinkReference plRef = new PartnerLinkReference(partnerLink.getName(), partnerLink.getName());
                    if (partnerLink.getMyRole() != null) {
                        // The process's own role points back at the process itself.
                        session.deployMyRole(ref, plRef, new ProcessServiceReferenceFactory(ref, plRef));
                    }
                    // A link with both roles gets both deployed.
                    if (partnerLink.getPartnerRole() != null) {
                        session.deployPartnerRole(ref, plRef, partnerFactory(partnerLink, docs));
                    }
                }
            }
            session.commit();
        } catch (Exception e) {
            session.cancel();
            throw e;
        }
        // Recorded only after commit succeeds, so send and findOperation see only committed
        // processes.
        processes.put(name, process);
    }

    /**
     * The process of the directory that plays the partner role of the same partner link type, or
     * else the reply files of the directory.
     */
    private ServiceReferenceFactory partnerFactory(TPartnerLink partnerLink, Map<String, ProcessDocument> docs) {
        // The first match wins, in the sorted order of docs. A link of type lt with partnerRole
        // "seller" matches any link of type lt whose myRole is "seller", which may even be in this
        // same process.
        for (Map.Entry<String, ProcessDocument> doc : docs.entrySet()) {
            if (doc.getValue().getProcess().getPartnerLinks() != null) {
                for (TPartnerLink other : doc.getValue().getProcess().getPartnerLinks().getPartnerLinkArray()) {
                    if (partnerLink.getPartnerLinkType().equals(other.getPartnerLinkType())
                            && partnerLink.getPartnerRole().equals(other.getMyRole())) {
                        return new ProcessServiceReferenceFactory(new ProcessReference(doc.getKey()),
                                new PartnerLinkReference(other.getName(), other.getName()));
                    }
                }
            }
        }
        // No process matched, so the partner is answered from files: a service-ref with
        // ReplyFileHandler's scheme, naming the partner link.
        final ServiceReference fileReference;
        try {
            fileReference = new XmlServiceReference(ServiceRefDocument.Factory.parse(
                    "<service-ref xmlns='http://docs.oasis-open.org/wsbpel/2.0/serviceref' reference-scheme='"
                    + ReplyFileHandler.SCHEME + "'><partner xmlns='urn:example'>" + partnerLink.getName()
                    + "</partner></service-ref>").getServiceRef());
        } catch (XmlException e) {
            // The service-ref is built from a fixed template, so a parse failure is rethrown
            // unchecked instead of being declared.
            throw new IllegalStateException(e);
        }
        // Both methods return the same reference.
        return new ServiceReferenceFactory() {
            public ServiceReference createMyRole(String partnerLinkName) {
                return fileReference;
            }

            public ServiceReference createPartnerRole() {
                return fileReference;
            }
        };
    }

    /**
     * Answers the partners that are no deployed process: an operation with the file
     * OPERATION.reply.xml of the directory, or with the fault in OPERATION.fault.xml, whose root
     * element is named as the fault; a one-way request is only printed.
     */
    private final class ReplyFileHandler implements OutboundDispatcherServiceHandler {

        /**
         * getKeys registers the handler under this scheme, the one partnerFactory writes into the
         * service-ref.
         */
        static final String SCHEME = "urn:example:reply-file";

        public String getName() {
            return "reply files";
        }

        public HandlerKey[] getKeys() {
            return new HandlerKey[] {new HandlerKey(SCHEME, null)};
        }

        public void send(Message message, OutboundDispatcherService.OutboundContext context,
                         OutboundCallbackListener callback) throws DispatchException {
            // Every request is printed, one-way ones included, before any file is read.
            out.println("partner " + context.getOperation() + " " + format(message));
            if (context.isOneWay()) {
                return;
            }
            try {
                // A fault file takes precedence over a reply file; with neither present, parsing
                // the reply file fails and the failure is rethrown as a DispatchException.
                File fault = new File(dir, context.getOperation() + ".fault.xml");
                if (fault.exists()) {
                    XmlObject file = XmlObject.Factory.parse(fault);
                    XmlCursor cursor = file.newCursor();
                    // Moves to the root element, whose name is the fault name: a root
                    // <tns:outOfStock> yields the fault {tns namespace}outOfStock.
                    cursor.toFirstChild();
                    QName faultName = cursor.getName();
                    cursor.dispose();
                    Fault answer = callback.createFault(faultName);
                    Message data = null;
                    // Looks up the partner-role operation of the invoking process and keeps the
                    // declared fault whose name equals the root's local part; with no match the
                    // fault carries no data, and with several the last wins.
                    for (TFault declared : findOperation(context.getProcessReference().getKey(),
                            context.getPartnerLinkReference().getName(), context.getOperation(), false).getFaultArray()) {
                        if (declared.getName().equals(faultName.getLocalPart())) {
                            // The listener takes the fault's message name (OutboundDispatcherImpl).
                            data = callback.createFaultMessage(declared.getMessage());
                        }
                    }
                    if (data != null) {
                        // The children of the fault file's root become the parts of the fault
                        // message, as in a reply file.
                        setParts(data, metaData.getMessage(data.getName()), file);
                        answer.setData(data);
                    }
                    callback.onFault(answer, context::getPartnerRole);
                } else {
                    // The callback creates the reply with the operation's output message name,
                    // which selects the WSDL message used to read the reply file.
                    Message reply = callback.createMessage();
                    setParts(reply, metaData.getMessage(reply.getName()),
                            XmlObject.Factory.parse(new File(dir, context.getOperation() + ".reply.xml")));
                    callback.onResponse(reply, context::getPartnerRole);
                }
            } catch (Exception e) {
                // Every failure, including a missing file or undeclared operation, reaches the
                // caller as a DispatchException with the same message.
                throw new DispatchException(e.getMessage(), e);
            }
        }
    }

    /**
     * Runs the lines of a requests file: "PROCESS PARTNERLINK OPERATION MESSAGEFILE [timeout=SECONDS]
     * [callback] [instance=ID|last]" or "pause MILLISECONDS"; '#' starts a comment.
     */
    public void run(File requests) throws Exception {
        // The engine loads the stylesheets of bpel:doXslTransform from the context class loader,
        // which the threads it starts inherit: the files of the directory are put on it.
        Thread thread = Thread.currentThread();
        ClassLoader loader = thread.getContextClassLoader();
        // The directory is added in front of the current loader as its parent's child, so classes
        // and resources not in the directory still come from the previous loader.
        thread.setContextClassLoader(new URLClassLoader(new URL[] {dir.toURI().toURL()}, loader));
        try {
            runLines(requests);
        } finally {
            // Restored in finally so the caller's loader is back even when a line throws out of
            // runLines.
            thread.setContextClassLoader(loader);
        }
    }

    private void runLines(File requests) throws Exception {
        // The whole file is read before the first line runs.
        for (String line : Files.readAllLines(requests.toPath())) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] words = line.split("\\s+");
            // A pause line is not echoed; its second word is the sleep in milliseconds.
            if (words[0].equals("pause")) {
                Thread.sleep(Long.parseLong(words[1]));
                continue;
            }
            out.println("> " + line);
            try {
                send(words);
            } catch (Exception e) {
                out.println("error " + e);
            }
        }
    }

    /**
     * words holds process, partner link, operation and message file name, then options; fewer than
     * four words fail with an index exception.
     */
    public void send(String... words) throws Exception {
        ProcessReference ref = new ProcessReference(words[0]);
        PartnerLinkReference plRef = new PartnerLinkReference(words[1], words[1]);
        String operation = words[2];
        InboundDispatcher inbound = container.getInboundDispatcher();
        // A process that is not deployed has no operation to take the message type from: the
        // engine refuses it, with its reason, before it reads the type.
        QName messageType = processes.containsKey(words[0])
                ? findOperation(words[0], words[1], operation, true).getInput().getMessage() : new QName(operation);
        Message message = inbound.createMessage(ref, messageType);
        // The message file is parsed from the directory and its children are mapped onto the
        // message's parts by setParts.
        setParts(message, metaData.getMessage(messageType), XmlObject.Factory.parse(new File(dir, words[3])));

        InboundDispatcherContext context = new InboundDispatcherContext(ref, plRef, operation);
        // Null unless trace was given.
        context.setProcessStepListener(metaData.getProcessStepListener());
        boolean callback = false;
        // Options start at the fifth word; unrecognised ones are ignored.
        for (String option : Arrays.asList(words).subList(4, words.length)) {
            if (option.startsWith("timeout=")) {
                // Parsed as a short, so values above 32767 fail with a NumberFormatException.
                context.setTimeout(Short.parseShort(option.substring("timeout=".length())));
            } else if (option.equals("callback")) {
                callback = true;
            } else if (option.startsWith("instance=")) {
                String id = option.substring("instance=".length());
                // Checked before the correlation is set, so the request fails without reaching the
                // engine.
                if (id.equals("last") && lastInstanceID == null) {
                    throw new IllegalArgumentException("instance=last: no reply has named an instance yet");
                }
                // Sends the message to the given instance ID, or to the last one printed, as the
                // continuation of that instance's conversation.
                context.setOpaqueCorrelation(new InboundDispatcher.OpaqueCorrelation(
                        id.equals("last") ? lastInstanceID : id, InboundDispatcher.OpaqueCorrelation.ConversationPhase.CONTINUE));
            }
        }
        if (callback) {
            // The reply or fault goes to this listener instead of being returned, and its lines
            // start with "callback" to tell them from synchronous answers.
            inbound.receive(message, context, new InboundCallbackListener() {
                public void onResponse(Message msg, CallbackContext ctx) {
                    out.println("callback reply " + instance(ctx) + format(msg));
                }

                public void onFault(Fault fault, CallbackContext ctx) {
                    out.println("callback fault " + instance(ctx) + format(fault));
                }
            });
            return;
        }
        Reply reply = inbound.receive(message, context);
        // A null reply is printed as "accepted".
        if (reply == null) {
            out.println("accepted");
        } else if (reply.isFault()) {
            out.println("fault " + instance(reply.getCallbackContext()) + format(reply.getFault()));
        } else {
            out.println("reply " + instance(reply.getCallbackContext()) + format(reply.getMessage()));
        }
    }

    /** Resets the timer service so that the JVM can exit. */
    public void close() {
        timerService.reset();
    }

    /**
     * Records the instance ID as a side effect, for a later instance=last; with no context the
     * prefix is empty and lastInstanceID keeps its value. An ID of 42 gives "[instance 42] ".
     */
    private String instance(InboundCallbackListener.CallbackContext ctx) {
        if (ctx == null) {
            return "";
        }
        lastInstanceID = ctx.getProcessInstanceID();
        return "[instance " + lastInstanceID + "] ";
    }

    /**
     * The operation of the process's own role (or of its partner's role) on the partner link.
     */
    private TOperation findOperation(String process, String partnerLink, String operation, boolean myRole) {
        // The process must be in processes and have partner links; send checks the first only for
        // inbound requests.
        for (TPartnerLink link : processes.get(process).getPartnerLinks().getPartnerLinkArray()) {
            if (link.getName().equals(partnerLink)) {
                // Throws at once when the link's partnerLinkType is missing from the WSDL
                // documents, instead of reporting it as an unknown operation.
                if (metaData.getPartnerLinkType(link.getPartnerLinkType()) == null) {
                    throw new IllegalArgumentException("The partnerLinkType " + link.getPartnerLinkType()
                            + " of " + process + "/" + partnerLink + " is not defined");
                }
                for (org.oasisOpen.docs.wsbpel.x20.plnktype.TRole role
                        : metaData.getPartnerLinkType(link.getPartnerLinkType()).getRoleArray()) {
                    // With myRole true the process's own role is used, for requests it receives;
                    // with false its partner's role, for the invokes it makes.
                    if (role.getName().equals(myRole ? link.getMyRole() : link.getPartnerRole())) {
                        TPortType portType = metaData.getPortType(role.getPortType());
                        for (TOperation candidate : portType.getOperationArray()) {
                            if (candidate.getName().equals(operation)) {
                                return candidate;
                            }
                        }
                    }
                }
            }
        }
        // Reached when no link, role, port type or operation name matches.
        throw new IllegalArgumentException("No operation " + operation + " on " + process + "/" + partnerLink);
    }

    /**
     * A message file holds one element per part, named as the part: an element part takes the
     * element inside it, a type part the element itself.
     */
    static void setParts(Message message, TMessage definition, XmlObject file) throws Exception {
        XmlCursor cursor = file.newCursor();
        // Moves onto the root element; the loop then walks its children, one per part.
        cursor.toFirstChild();
        for (boolean found = cursor.toFirstChild(); found; found = cursor.toNextSibling()) {
            String partName = cursor.getName().getLocalPart();
            boolean elementPart = false;
            for (TPart part : definition.getPartArray()) {
                // A part is an element part when a declared part has this name and an element
                // attribute; undeclared names stay type parts.
                elementPart |= part.getName().equals(partName) && part.getElement() != null;
            }
            XmlCursor content = cursor.newCursor();
            if (elementPart) {
                // For an element part the content is the child's first child:
                // <order><tns:Order/></order> gives the part "order" the element tns:Order.
                content.toFirstChild();
            }
            // The text is parsed again so the part holds its own document, detached from the file.
            message.getPart(partName).setContent(XmlObject.Factory.parse(content.xmlText()));
            content.dispose();
        }
        cursor.dispose();
    }

    static String format(Message message) {
        // Produces "MessageName part=<xml> ...", with an empty value for a part without content.
        StringBuilder text = new StringBuilder(message.getName().getLocalPart());
        for (Message.Part part : message.getParts()) {
            text.append(' ').append(part.getName()).append('=')
                .append(part.getContent() == null ? "" : part.getContent().xmlText());
        }
        return text.toString();
    }

    static String format(Fault fault) {
        // Prints the fault name, then the description and data when present, separated by spaces.
        return fault.getName() + (fault.getDescription() == null ? "" : " " + fault.getDescription())
                + (fault.getData() == null ? "" : " " + format(fault.getData()));
    }

    public static void main(String[] args) throws Exception {
        // The first argument is the directory; "trace" as a second turns on step printing.
        Example example = new Example(new File(args[0]), System.out, args.length > 1 && args[1].equals("trace"));
        try {
            example.deployAll();
            File requests = new File(args[0], "requests");
            // A directory without a requests file is only deployed.
            if (requests.exists()) {
                example.run(requests);
            }
        } finally {
            // Runs even when deployment or a request throws, so the timer service is always reset.
            example.close();
        }
    }
}
