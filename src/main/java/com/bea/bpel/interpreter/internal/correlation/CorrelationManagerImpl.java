/*
 * Routes an incoming message to a process instance or to a start activity, and applies correlation
 * rules when a message is received or sent. Each lookup first validates its arguments and collects
 * the inbound messaging activities for the partner link, operation and message name. It then
 * expands each activity's correlations into candidate property combinations, which the correlation
 * service queries for existing instances. find tries existing instances first and falls back to
 * start activities, findExistingInstance limits the search to one instance, and findNewInstance
 * checks start activities only. applyCorrelations initiates or checks the stack frame's
 * correlation sets against the computed message properties.
 */
package com.bea.bpel.interpreter.internal.correlation;

import com.bea.bpel.ProcessReference;
import com.bea.bpel.correlation.CorrelationService;
import com.bea.bpel.correlation.FindArguments;
import com.bea.bpel.correlation.MessageProperties;
import com.bea.bpel.correlation.MessageTarget;
import com.bea.bpel.interpreter.correlation.CorrelationDefinition;
import com.bea.bpel.interpreter.correlation.CorrelationManager;
import com.bea.bpel.interpreter.correlation.CorrelationSetDefinition;
import com.bea.bpel.interpreter.correlation.InboundMessagingActivity;
import com.bea.bpel.interpreter.exception.AmbiguousReceiveException;
import com.bea.bpel.interpreter.exception.CorrelationViolationException;
import com.bea.bpel.interpreter.exception.IllegalEngineStateException;
import com.bea.bpel.interpreter.expression.ExpressionFactory;
import com.bea.bpel.interpreter.expression.function.FunctionResolver;
import com.bea.bpel.interpreter.expression.scripting.ScriptingLanguageResolver;
import com.bea.bpel.interpreter.internal.correlation.messages.CorrelationLogLogger;
import com.bea.bpel.interpreter.internal.instruction.messaging.CorrelatedMessageExchangeKey;
import com.bea.bpel.interpreter.process.BPELProcess;
import com.bea.bpel.interpreter.program.StackFrame;
import com.bea.bpel.messaging.PartnerLinkReference;
import com.bea.bpel.state.CorrelationSet;
import com.bea.bpel.state.CorrelationSetReference;
import com.bea.bpel.state.messaging.Message;
import com.bea.bpel.utils.ObjectComparator;
import com.bea.bpel.utils.log.Logger;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

import weblogic.logging.Loggable;

public class CorrelationManagerImpl
        implements CorrelationManager {
  private final static Logger LOGGER = Logger.getInstance(CorrelationManagerImpl.class);

  private final CorrelationService correlationService;
  private final MessagePropertiesFactory messagePropertiesFactory;

  public CorrelationManagerImpl(ExpressionFactory expressionFactory,
      ScriptingLanguageResolver scriptingLanguageResolver,
      FunctionResolver functionResolver,
      CorrelationService correlationService) {
    assert correlationService != null;

    this.correlationService = correlationService;
    // The factory is built once from the expression support objects and reused by
    // calculateProperties for every message.
    this.messagePropertiesFactory =
            new MessagePropertiesFactory(expressionFactory,
                    scriptingLanguageResolver, functionResolver);
  }

  public MessageTarget find(BPELProcess process,
          PartnerLinkReference partnerLinkRef,
          String operationName, Message message,
          MessageProperties messageProperties)
          throws CorrelationViolationException, AmbiguousReceiveException {
    // Throws if any argument is null or no activity can receive this message, so imas is never
    // empty below.
    final Collection<InboundMessagingActivity> imas =
            validateArguments(process, partnerLinkRef, operationName, message,
                    messageProperties);

    MessageTarget target = null;

    final Map<InboundMessagingActivity, Set<MessageProperties>> propertyCombos =
            calculatePropertyCombinations(imas, messageProperties);

    if (!propertyCombos.isEmpty()) {
      final FindArguments findArgs =
              new FindArguments(process.getProcessReference(),
                      partnerLinkRef, operationName,
                      buildMessagePropertiesSet(propertyCombos));

      // Exceptions thrown here for ambiguous or multi-instance matches propagate, so the
      // start-activity fallback runs only when no existing instance was selected.
      target = checkExistingInstances(findArgs, propertyCombos);
    }

    if (target == null) {
      // Returns null when the process has no start activity for this message, and throws when it
      // has several.
      target = checkStartActivities(process.getProcessReference(),
              partnerLinkRef, operationName, imas);
    }

    // Both exceptions mean the message has no destination; which one is thrown depends on whether
    // any property combinations were built.
    if (target == null) {
      if (propertyCombos.isEmpty()) {
        throw new MessageWillNeverCorrelateException(
                process.getProcessReference(), partnerLinkRef,
                operationName);
      }
      else {
        throw new UnmatchedMessageException(process.getProcessReference(),
                partnerLinkRef, operationName);
      }
    }

    return target;
  }

  /**
   * The lookup is limited to one instance ID, and there is no fallback to start activities. If
   * the instance has no match, an exception is thrown and null is never returned.
   */
  public MessageTarget findExistingInstance(BPELProcess process,
          String instanceID, PartnerLinkReference partnerLinkRef,
          String operationName, Message message,
          MessageProperties messageProperties)
          throws CorrelationViolationException, AmbiguousReceiveException {
    if (instanceID == null) {
      throw new NullPointerException("instanceID");
    }

    final Collection<InboundMessagingActivity> imas =
            validateArguments(process, partnerLinkRef, operationName, message,
                    messageProperties);

    final Map<InboundMessagingActivity, Set<MessageProperties>> propertyCombos =
            calculatePropertyCombinations(imas, messageProperties);

    final FindArguments findArgs =
            new FindArguments(process.getProcessReference(), partnerLinkRef,
                    operationName, buildMessagePropertiesSet(propertyCombos));
    // Unlike find, the query arguments carry the instance ID, and checkExistingInstances applies
    // the same ambiguity rules to whatever the service returns.
    findArgs.setInstanceID(instanceID);

    final MessageTarget target =
            checkExistingInstances(findArgs, propertyCombos);
    if (target == null) {
      throw new UnmatchedMessageException(process.getProcessReference(),
              partnerLinkRef, operationName);
    }

    return target;
  }

  public MessageTarget findNewInstance(BPELProcess process,
          PartnerLinkReference partnerLinkRef,
          String operationName, Message message,
          MessageProperties messageProperties)
          throws CorrelationViolationException {
    // Skips property calculation and the correlation service entirely; the result is null when no
    // start activity receives this message and an exception when several do.
    Collection<InboundMessagingActivity> activities = validateArguments(
            process, partnerLinkRef, operationName, message,
            messageProperties);

    return checkStartActivities(process.getProcessReference(),
    partnerLinkRef, operationName, activities);
  }

  /**
   * Shared argument check for all three lookups. Each null argument raises NullPointerException
   * named after the parameter, and an empty activity list for the partner link, operation and
   * message name raises NoMessagingActivitiesException.
   */
  private Collection<InboundMessagingActivity> validateArguments(
          BPELProcess process, PartnerLinkReference partnerLinkRef,
          String operationName, Message message,
          MessageProperties messageProperties) {
    if (process == null) {
      throw new NullPointerException("process");
    }

    if (partnerLinkRef == null) {
      throw new NullPointerException("partnerLinkRef");
    }

    if (operationName == null) {
      throw new NullPointerException("operationName");
    }

    if (message == null) {
      throw new NullPointerException("message");
    }

    if (messageProperties == null) {
      throw new NullPointerException("messageProperties");
    }

    final Collection<InboundMessagingActivity> imas =
      process.getInboundMessagingActivities(partnerLinkRef, operationName,
              message.getName());
    if (imas.isEmpty()) {
      throw new NoMessagingActivitiesException(process.getProcessReference(),
              partnerLinkRef, operationName);
    }

    return imas;
  }

  private MessageTarget checkExistingInstances(FindArguments findArgs,
          Map<InboundMessagingActivity,
                  Set<MessageProperties>> propertyCombos) {
    // The service result maps property combinations to the targets that matched them; an empty map
    // means no existing instance and yields null.
    final Map<MessageProperties, Set<MessageTarget>> result
            = correlationService.find(findArgs);
    if (!result.isEmpty()) {
      Map<String, Set<MessageTarget>> bestMatches
              = findBestMatches(result, propertyCombos);
      // Happens when no combination of any activity finds a non-empty target set in the result;
      // this is reported as an engine fault rather than as an unmatched message.
      if (bestMatches.size() == 0) {
        final Loggable message = CorrelationLogLogger
                .raiseNoBestMatchesLoggable(findArgs.getProcessReference(),
                        findArgs.getPartnerLinkReference(),
                        findArgs.getOperation());
        throw new IllegalEngineStateException(message);
      }
      else if (bestMatches.size() == 1) {
        // Exactly one instance matched. Example: combinations {A: {p1, p2}} and result {p2: {t1 in
        // instance i1}} give bestMatches {i1: {t1}}, so t1 is returned; if two targets of i1 had
        // matched, AmbiguousReceiveException would follow.
        final String instanceID = bestMatches.keySet().iterator().next();

        final Set<MessageTarget> targets = bestMatches.get(instanceID);
        if (targets.size() == 0) {
          final Loggable exceptionMessage = CorrelationLogLogger.
                  raiseNoMatchesForInstanceLoggable(
                          findArgs.getProcessReference(),
                          findArgs.getPartnerLinkReference(),
                          findArgs.getOperation(), instanceID);
          throw new IllegalEngineStateException(exceptionMessage);
        }
        else if (targets.size() == 1) {
          return targets.iterator().next();
        }
        else {
          throw new AmbiguousReceiveException(findArgs.getPartnerLinkReference(),
                  findArgs.getOperation());
        }
      }
      else {
        // Targets spread over two or more instance IDs cannot be routed to a single instance.
        throw new MessageMatchesMultipleInstancesException(
                findArgs.getProcessReference(),
                findArgs.getPartnerLinkReference(),
                findArgs.getOperation());
      }
    }

    return null;
  }

  /**
   * Unions every activity's combinations into one query set; duplicates shared by several
   * activities collapse because they land in a HashSet.
   */
  private Set<MessageProperties> buildMessagePropertiesSet(
          Map<InboundMessagingActivity,
                  Set<MessageProperties>> propertyCombos) {
    Set<MessageProperties> propertiesSet = new HashSet<>();
    for (Set<MessageProperties> combinations :
            propertyCombos.values()) {
      propertiesSet.addAll(combinations);
    }
    return propertiesSet;
  }

  /**
   * Groups matched targets by instance ID. For each activity, only the first of its combinations
   * in the set's iteration order that has an entry in allMatches contributes. The break skips that
   * activity's remaining combinations, and the next activity starts afresh. A combination whose
   * target set is empty still triggers the break but adds nothing.
   */
  private Map<String, Set<MessageTarget>> findBestMatches(
          Map<MessageProperties, Set<MessageTarget>> allMatches,
          Map<InboundMessagingActivity, Set<MessageProperties>> propertyCombos) {
    Map<String, Set<MessageTarget>> bestMatches = new HashMap<>();
    Set<MessageTarget> matchingTargets;
    Set<MessageTarget> bestTargets;
    for (InboundMessagingActivity ima : propertyCombos.keySet()) {
      for (MessageProperties messageProperties :
              propertyCombos.get(ima)) {
        matchingTargets = allMatches.get(messageProperties);
        if (matchingTargets != null) {
          for (MessageTarget target : matchingTargets) {
            bestTargets = bestMatches.get(target.getInstanceID());
            if (bestTargets == null) {
              bestTargets = new HashSet<>();
              bestMatches.put(target.getInstanceID(), bestTargets);
            }
            bestTargets.add(target);
          }

          break;
        }
      }
    }

    return bestMatches;
  }

  private Map<InboundMessagingActivity,
          Set<MessageProperties>> calculatePropertyCombinations(
          Collection<InboundMessagingActivity> imas,
          MessageProperties messageProperties) {
    // One entry per activity, keyed by the activity, with combinations built from the values of
    // its correlation map.
    Map<InboundMessagingActivity,
            Set<MessageProperties>> propertyCombos = new HashMap<>();

    for (InboundMessagingActivity ima : imas) {
      PropertyCombinations combinations = new PropertyCombinations(
              ima.getCorrelations().values());
      propertyCombos.put(ima,
              combinations.getPropertyCombinations(messageProperties));
    }

    return propertyCombos;
  }

  private MessageTarget checkStartActivities(ProcessReference processRef,
          PartnerLinkReference partnerLinkRef, String operationName,
          Collection<InboundMessagingActivity> imas) {
    // The Set drops duplicate activities according to their equals, so a start activity listed
    // twice counts once.
    final Set<InboundMessagingActivity> startIMAs =
            new HashSet<>(imas.size());
    for (InboundMessagingActivity ima : imas) {
      if (ima.isStartActivity()) {
        startIMAs.add(ima);
      }
    }

    // A single start activity yields a target keyed by that activity's partner link and operation,
    // with no instance; two or more is an ambiguity error; none returns null.
    if (startIMAs.size() == 1) {
      final InboundMessagingActivity startIMA = startIMAs.iterator().next();
      return new MessageTarget(new CorrelatedMessageExchangeKey(
              startIMA.getPartnerLinkReference(), startIMA.getOperationName()));
    }
    else if (startIMAs.size() > 1) {
      throw new MessageMatchesMultipleStartActivitiesException(processRef,
              partnerLinkRef, operationName);
    }

    return null;
  }

  public MessageProperties calculateProperties(BPELProcess process, Message msg) {
    return messagePropertiesFactory.newInstance(process, msg);
  }

  public void applyCorrelations(StackFrame stackFrame,
          Collection<CorrelationDefinition> correlations,
          MessageProperties messageProperties, boolean inbound) {
    // Correlations run in collection order, and this loop does not undo sets initiated by earlier
    // entries when a later one throws.
    for (CorrelationDefinition correlation : correlations) {
      // isMatch filters by direction, so a definition restricted to the other direction is skipped
      // without any check.
      if (correlation.isMatch(inbound)) {
        if (LOGGER.isDebugEnabled()) {
          LOGGER.debug("Applying correlation (" + correlation + ")");
        }

        final CorrelationSet correlationSet =
         stackFrame.findCorrelationSet(correlation.getCorrelationSet().getName());
        // Relies on the frame resolving every set that the definitions refer to by name.
        assert correlationSet != null;
        final CorrelationSetReference correlationSetRef =
                correlationSet.getReference();
        // Values are computed before the initiate mode is examined; for NO, and for JOIN on an
        // initiated set, the set's stored values must equal this map.
        final Map<QName, String> correlationProperties =
                getCorrelationProperties(correlation.getCorrelationSet(),
                        messageProperties);

        // NO: the set must already be initiated and hold exactly these values, and it is never
        // changed here.
        if (correlation.getInitiate().equals(CorrelationDefinition.Initiate.NO)) {
          if (!correlationSet.isInitiated()) {
            throw new CorrelationSetNotInitiatedException(
                    stackFrame.getInstanceID(), correlationSetRef);
          }
          else if (!correlationProperties
                  .equals(correlationSet.getPropertyValues())) {
            throw new DifferentCorrelationSetValuesException(
                    stackFrame.getInstanceID(), correlationSetRef);
          }
        }
        else if (correlation.getInitiate().equals(CorrelationDefinition.Initiate.JOIN)) {
          // JOIN: initiates the set on first use; otherwise it requires matching values, compared
          // with ObjectComparator rather than Map.equals.
          if (!correlationSet.isInitiated()) {
            correlationSet.initiate(correlationProperties);
          }
          else if (!ObjectComparator.equals(correlationProperties,
                  correlationSet.getPropertyValues())) {
            throw new DifferentCorrelationSetValuesException(
                    stackFrame.getInstanceID(), correlationSetRef);
          }
        }
        else if (correlation.getInitiate().equals(CorrelationDefinition.Initiate.YES)) {
          // YES: the set must not be initiated yet, and it is then initiated with this message's
          // values.
          if (correlationSet.isInitiated()) {
            throw new CorrelationSetAlreadyInitiatedException(
                    stackFrame.getInstanceID(), correlationSetRef);
          }
          else {
            correlationSet.initiate(correlationProperties);
          }
        }
        else {
          // Reached only for an initiate mode outside NO, JOIN and YES.
          throw new IllegalEngineStateException(CorrelationLogLogger
                  .raiseCorrelationSetInvalidInitiateLoggable(correlationSetRef,
                          correlation.getInitiate()));
        }
      }
    }
  }

  /**
   * Example: a set with properties {orderId, customer} yields {orderId: its value from the
   * message, customer: its value from the message}; whatever getPropertyValue returns for an
   * absent property is stored as is.
   */
  private Map<QName, String> getCorrelationProperties(
          CorrelationSetDefinition correlationSetDefinition,
          MessageProperties messageProperties) {
    Map<QName, String> correlationProperties = new HashMap<>();
    for (QName propertyName
            : correlationSetDefinition.getProperties()) {
      correlationProperties.put(propertyName,
              messageProperties.getPropertyValue(propertyName));
    }

    return correlationProperties;
  }

  public CorrelationService getCorrelationService() {
    return correlationService;
  }
}
