package com.bea.bpel.interpreter.internal.state;

import com.bea.bpel.interpreter.exception.ConflictingRequestException;
import com.bea.bpel.interpreter.exception.MissingRequestException;
import com.bea.bpel.messaging.PartnerLinkReference;
import com.bea.bpel.messaging.ServiceReference;
import com.bea.bpel.state.PartnerLinkPort;
import com.bea.bpel.state.messaging.MessageExchange;
import com.bea.bpel.utils.ObjectComparator;

import java.io.Serializable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * The PartnerLinkPort implementation.
 * @see PartnerLinkPort
 */
class PartnerLinkPortImpl
  extends PartnerLinkImpl
  implements PartnerLinkPort
{
  /**
   * Fixed so that serialized partner link state stays readable after changes to this class.
   */
  private static final long serialVersionUID = 3257290223133341238L;

  /**
   * Internal class used to hash accepted exchanges.
   * This needs to be serializable to store in the state
   * correctly.
   */
  private static class AcceptedExchangeKey
    implements Serializable
  {
    /**
     * Fixed so that serialized keys stay readable after changes to this class.
     */
    private static final long serialVersionUID = 298635179575340758L;
    
    /**
     * The name of the operation.
     */
    private final String operationName;
    
    /**
     * The message exchange token.
     */
    private final String messageExchangeToken;

    /**
     * Construct a new accepted exchange key.
     *
     * @param operationName The name of the operation.
     * @param messageExchangeToken The message exchange token.
     */
    private AcceptedExchangeKey(String operationName,
                                String messageExchangeToken)
    {
      // The token may be null, but the operation name may not. The assert is checked only when
      // assertions are enabled.
      assert operationName != null : "No operation name specified";
      this.operationName = operationName;
      this.messageExchangeToken = messageExchangeToken;
    }

    /**
     * Returns the value of the hash code for
     * this value.
     *
     * @return the value of the hash code for
     * this value
     */
    public int hashCode()
    {
      // The hash uses both fields, as equals does. A null token leaves just the operation name's
      // hash.
      int hashCode = this.operationName.hashCode();
      if (this.messageExchangeToken != null)
      {
        hashCode ^= this.messageExchangeToken.hashCode();
      }

      return hashCode;
    }

    /**
     * Returns if the specified object is <code>equal</code> to
     * this key value.
     *
     * @param obj The specified object.
     * @return <code>true</code> If the specified object
     * is equal to this key value.
     */
    public boolean equals(Object obj)
    {
      if (obj == this)
      {
        return true;
      }
      else if (!(obj instanceof AcceptedExchangeKey))
      {
        return false;
      }
      else
      {
        AcceptedExchangeKey that = (AcceptedExchangeKey) obj;
        
        // Two keys match only when both the operation name and the token agree. A null token and a
        // non-null token never match.
        boolean equal = this.operationName.equals(that.operationName);
        equal = equal && ObjectComparator.equals(this.messageExchangeToken,
                                                 that.messageExchangeToken);
      
        return equal;
      }
    }
  }

  /**
   * The accepted message exchanges.
   */
  private ConcurrentMap<AcceptedExchangeKey, MessageExchange> acceptedExchanges;
  
  /**
   * Create a partner link port.
   *
   * @param partnerLinkRef The reference used to initialize the partner link.
   * @param myRole The reference to the role played by this endpoint
   *               in the partnerLink, or <code>null</code>.
   * @param initializePartnerRole <code>true</code> If we can
   *                              initialize the parnter role.
   */
  PartnerLinkPortImpl(PartnerLinkReference partnerLinkRef,
                      ServiceReference myRole, boolean initializePartnerRole)
  {
    super(partnerLinkRef, initializePartnerRole);
    
    // Concurrent map so that accepting and completing exchanges from different threads does not
    // corrupt it.
    acceptedExchanges = new ConcurrentHashMap<AcceptedExchangeKey, MessageExchange>();
    
    this.setMyRole(myRole);
  }
  
  /**
   * Get the accepted incomplete exchange for the specified partnerLink,
   * operation and message exchange  token.
   *
   * @param operationName The operation name.
   * @param messageExchangeToken The message exchange token.
   * @return The message exchange.
   * @exception MissingRequestException Thrown if this request is currently
   *                                    not present.
   */
  public MessageExchange getIncompleteExchange(String operationName,
                                               String messageExchangeToken)
  {
    // This only looks up the exchange; it stays accepted until completeExchange removes it.
    MessageExchange xch = this.acceptedExchanges.get(new AcceptedExchangeKey(operationName, messageExchangeToken));
    if (xch == null)
    {
      throw new MissingRequestException(this.getReference(),
                                        operationName,
                                        messageExchangeToken);
    }
    else
    {
      return xch;
    }
  }

  /**
   * Complete the accepted exchange with the specified parameters.
   *
   * @param operationName The operation name.
   * @param messageExchangeToken The message exchange token.
   * @exception MissingRequestException Thrown if this request is currently
   *                                    not present.
   */
  public void completeExchange(String operationName,
                               String messageExchangeToken)
  {
    // The exchange is removed and its key is freed for a new request. Completing the same key
    // twice throws on the second call.
    MessageExchange xch = this.acceptedExchanges.remove(new AcceptedExchangeKey(operationName, messageExchangeToken));
    if (xch == null)
    {
      throw new MissingRequestException(this.getReference(),
                                        operationName,
                                        messageExchangeToken);
    }
  }

  /**
   * Accept the incomplete exchange.
   *
   * @param messageExchange The message exchange (which must be an in/out
   *                        message exchange).
   * @param messageExchangeToken The message exchange token.
   * @exception ConflictingRequestException Thrown if this request is currently
   *                                        present.
   */
  public void acceptIncompleteExchange(MessageExchange messageExchange,
                                       String messageExchangeToken)
  {
    // Only in/out exchanges are held here, since they wait for a reply. This is checked only when
    // assertions are enabled.
    assert messageExchange.getPattern() == MessageExchange.Pattern.IN_OUT;

    AcceptedExchangeKey key = new AcceptedExchangeKey(messageExchange.getOperation().getName(),
                                                      messageExchangeToken);
    // putIfAbsent makes the check and the insert one atomic step. A duplicate operation/token pair
    // leaves the first exchange in place.
    if (this.acceptedExchanges.putIfAbsent(key, messageExchange) != null)
    {
      ConflictingRequestException ex = new ConflictingRequestException(messageExchange.getPartnerLink().getReference(),
                                                                       messageExchange.getOperation().getName(),
                                                                       messageExchangeToken);

      // The fault is attached to the rejected exchange before throwing, so its sender receives the
      // conflict too.
      messageExchange.addFault(ex.getFault());

      throw ex;
    }
  }

  /**
   * Returns the incomplete exchanges.
   *
   * @return The incomplete exchanges.
   */
  public MessageExchange[] completeExchanges()
  {
    // Swaps in an empty map and returns the exchanges held before the swap. Every accepted
    // exchange is dropped from this port.
    Map<AcceptedExchangeKey, MessageExchange> snapshot = this.acceptedExchanges;

    this.acceptedExchanges = new ConcurrentHashMap<AcceptedExchangeKey, MessageExchange>();

    return snapshot.values().toArray(new MessageExchange[this.acceptedExchanges.size()]);
  }
}
