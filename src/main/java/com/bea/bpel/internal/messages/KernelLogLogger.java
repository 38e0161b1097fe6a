package com.bea.bpel.internal.messages;

import weblogic.i18n.logging.CatalogMessage;
import weblogic.i18n.logging.MessageLogger;
import weblogic.i18n.logging.MessageLoggerRegistry;
import weblogic.i18n.logging.MessageLoggerRegistryListener;
import weblogic.logging.Loggable;

/**
 * Static entry points for the BPELKernel catalog messages 2032000 to 2032101. Each message comes
 * in two forms. The plain method logs at once and returns the message ID. The Loggable form only
 * builds the message, so the caller decides when or whether it gets logged.
 */
public class KernelLogLogger
{
    /**
     * The logger is found by this class's name. The registry can hand back a different logger
     * after an update, so the result is held in MessageLoggerInitializer and refreshed there.
     */
    private static MessageLogger findMessageLogger()
    {
      return MessageLoggerRegistry.findMessageLogger(KernelLogLogger.class.getName());
    }

    /**
     * The localizer that turns message IDs into text is named by string. Each message passes it
     * together with this class's loader, which is used to resolve it.
     */
    private static final String LOCALIZER_CLASS = "com.bea.bpel.internal.messages.KernelLogLogLocalizer";
    
    /**
     * Lazy holder. INSTANCE is created on the first call to any message method, so the lookup and
     * listener registration happen then and run once under the JVM's class initialization.
     */
    private static final class MessageLoggerInitializer implements MessageLoggerRegistryListener
    {
      private static final MessageLoggerInitializer INSTANCE = new MessageLoggerInitializer();
  
      /**
       * Replaced whenever the registry reports a change, so a logger registered after this class
       * is first used is still picked up.
       */
      private volatile MessageLogger messageLogger;
  
      private MessageLoggerInitializer()
      {
        messageLogger = findMessageLogger();
        MessageLoggerRegistry.addMessageLoggerRegistryListener(this);
      }
  
      /**
       * Called by the registry on any change; repeating the lookup keeps messageLogger tied to the
       * logger currently registered under this class name.
       */
      public void messageLoggerRegistryUpdated()
      {
        messageLogger = findMessageLogger();
      }
    }
    
    /**
     *  BPELKernel interpreter invocation (Source=&quot;{2}/{1}&quot;) started (scope instance = &quot;{0}&quot;, messageType = &quot;{3}&quot;)
     *
     *	@param scopeInstanceId Scope Instance's ID
     *	@param interactionId The interaction ID for this interaction
     *	@param deltaType The name of the event type (e.g., StartProcess,
     *  AlarmEvent, CommunicationEvent etc.)
     *	@param messageType The message type of the input message
     *
     *  @return 2032000
     */
    public static String interpreterInvocation( String scopeInstanceId, String interactionId, String deltaType, Throwable messageType )
    {
      // The array order must match the catalog placeholders: {0} scope instance, {1} interaction
      // ID, {2} delta type, {3} message type. Reordering it shifts values into the wrong slots of
      // the text.
      Object[] messageArgs = { scopeInstanceId, interactionId, deltaType, messageType };
      MessageLoggerInitializer.INSTANCE.messageLogger.log( new CatalogMessage( "2032000", messageArgs, LOCALIZER_CLASS,
					 KernelLogLogger.class.getClassLoader() ) );
      // The returned ID must equal the one logged above. When editing a message, change both
      // literals together with the matching literal in its Loggable twin.
      return "2032000";
    }
    
    /**
     *  BPELKernel interpreter invocation (Source=&quot;{2}/{1}&quot;) started (scope instance = &quot;{0}&quot;, messageType = &quot;{3}&quot;)
     *
     *	@param scopeInstanceId Scope Instance's ID
     *	@param interactionId The interaction ID for this interaction
     *	@param deltaType The name of the event type (e.g., StartProcess,
     *  AlarmEvent, CommunicationEvent etc.)
     *	@param messageType The message type of the input message
     *
     *  @return loggable 2032000
     */
    public static Loggable interpreterInvocationLoggable( String scopeInstanceId, String interactionId, String deltaType, Throwable messageType )
    {
      Object[] messageArgs = { scopeInstanceId, interactionId, deltaType, messageType };
      // Nothing is logged here. The Loggable receives the logger held at this moment, so a later
      // registry update does not change the logger it uses.
      return new Loggable( "2032000", messageArgs, LOCALIZER_CLASS,
					 MessageLoggerInitializer.INSTANCE.messageLogger,
					 KernelLogLogger.class.getClassLoader() );
    }
    
    /**
     *  BPELKernel was unable to find the scope instance ID "{0}" for the partner link named "{1}" and in the operation named "{2}".
     *
     *	@param scopeInstanceId
     *	@param plt_name
     *	@param operation_name
     *
     *  @return 2032001
     */
    public static String processNotFound( String scopeInstanceId, String plt_name, String operation_name )
    {
      // Order follows the placeholders: {0} scope instance, {1} partner link, {2} operation.
      Object[] messageArgs = { scopeInstanceId, plt_name, operation_name };
      MessageLoggerInitializer.INSTANCE.messageLogger.log( new CatalogMessage( "2032001", messageArgs, LOCALIZER_CLASS,
					 KernelLogLogger.class.getClassLoader() ) );
      return "2032001";
    }
    
    /**
     *  BPELKernel was unable to find the scope instance ID "{0}" for the partner link named "{1}" and in the operation named "{2}".
     *
     *	@param scopeInstanceId
     *	@param plt_name
     *	@param operation_name
     *
     *  @return loggable 2032001
     */
    public static Loggable processNotFoundLoggable( String scopeInstanceId, String plt_name, String operation_name )
    {
      Object[] messageArgs = { scopeInstanceId, plt_name, operation_name };
      return new Loggable( "2032001", messageArgs, LOCALIZER_CLASS,
					 MessageLoggerInitializer.INSTANCE.messageLogger,
					 KernelLogLogger.class.getClassLoader() );
    }
    
    /**
     *  BPELKernel is unable to find a previous MessageExchange for response MessageExchange ID "{0}".
     *
     *	@param exchange_id
     *
     *  @return 2032002
     */
    public static String unknownMessageExchange( String exchange_id )
    {
      // The single placeholder {0} is the ID of the response MessageExchange.
      Object[] messageArgs = { exchange_id };
      MessageLoggerInitializer.INSTANCE.messageLogger.log( new CatalogMessage( "2032002", messageArgs, LOCALIZER_CLASS,
					 KernelLogLogger.class.getClassLoader() ) );
      return "2032002";
    }
    
    /**
     *  BPELKernel is unable to find a previous MessageExchange for response MessageExchange ID "{0}".
     *
     *	@param exchange_id
     *
     *  @return loggable 2032002
     */
    public static Loggable unknownMessageExchangeLoggable( String exchange_id )
    {
      Object[] messageArgs = { exchange_id };
      return new Loggable( "2032002", messageArgs, LOCALIZER_CLASS,
					 MessageLoggerInitializer.INSTANCE.messageLogger,
					 KernelLogLogger.class.getClassLoader() );
    }
    
    /**
     *  BPELKernel received an invalid asynchronous response named "{0}" from the Partner service "{1}".  This response is expected to be a synchronous response.
     *
     *	@param operation_name
     *	@param partner_name
     *
     *  @return 2032003
     */
    public static String invalidResponseForBlockingRequest( String operation_name, String partner_name )
    {
      // {0} is the operation and {1} is the partner service, in placeholder order. The same order
      // is used by the blocking, non-blocking and callback messages below.
      Object[] messageArgs = { operation_name, partner_name };
      MessageLoggerInitializer.INSTANCE.messageLogger.log( new CatalogMessage( "2032003", messageArgs, LOCALIZER_CLASS,
					 KernelLogLogger.class.getClassLoader() ) );
      return "2032003";
    }
    
    /**
     *  BPELKernel received an invalid asynchronous response named "{0}" from the Partner service "{1}".  This response is expected to be a synchronous response.
     *
     *	@param operation_name
     *	@param partner_name
     *
     *  @return loggable 2032003
     */
    public static Loggable invalidResponseForBlockingRequestLoggable( String operation_name, String partner_name )
    {
      Object[] messageArgs = { operation_name, partner_name };
      return new Loggable( "2032003", messageArgs, LOCALIZER_CLASS,
					 MessageLoggerInitializer.INSTANCE.messageLogger,
					 KernelLogLogger.class.getClassLoader() );
    }
    
    /**
     *  BPELKernel received an invalid operation request named "{0}" from the partner service "{1}".
     *
     *	@param operation_name
     *	@param partner_name
     *
     *  @return 2032004
     */
    public static String missingCallbackListener( String operation_name, String partner_name )
    {
      Object[] messageArgs = { operation_name, partner_name };
      MessageLoggerInitializer.INSTANCE.messageLogger.log( new CatalogMessage( "2032004", messageArgs, LOCALIZER_CLASS,
					 KernelLogLogger.class.getClassLoader() ) );
      return "2032004";
    }
    
    /**
     *  BPELKernel received an invalid operation request named "{0}" from the partner service "{1}".
     *
     *	@param operation_name
     *	@param partner_name
     *
     *  @return loggable 2032004
     */
    public static Loggable missingCallbackListenerLoggable( String operation_name, String partner_name )
    {
      Object[] messageArgs = { operation_name, partner_name };
      return new Loggable( "2032004", messageArgs, LOCALIZER_CLASS,
					 MessageLoggerInitializer.INSTANCE.messageLogger,
					 KernelLogLogger.class.getClassLoader() );
    }
    
    /**
     *  BPELKernel received an invalid synchronous response named "{0}" from the Partner service "{1}".  This response is expected to be an asynchronous response.
     *
     *	@param operation_name
     *	@param partner_name
     *
     *  @return 2032005
     */
    public static String invalidResponseForNonBlockingRequest( String operation_name, String partner_name )
    {
      Object[] messageArgs = { operation_name, partner_name };
      MessageLoggerInitializer.INSTANCE.messageLogger.log( new CatalogMessage( "2032005", messageArgs, LOCALIZER_CLASS,
					 KernelLogLogger.class.getClassLoader() ) );
      return "2032005";
    }
    
    /**
     *  BPELKernel received an invalid synchronous response named "{0}" from the Partner service "{1}".  This response is expected to be an asynchronous response.
     *
     *	@param operation_name
     *	@param partner_name
     *
     *  @return loggable 2032005
     */
    public static Loggable invalidResponseForNonBlockingRequestLoggable( String operation_name, String partner_name )
    {
      Object[] messageArgs = { operation_name, partner_name };
      return new Loggable( "2032005", messageArgs, LOCALIZER_CLASS,
					 MessageLoggerInitializer.INSTANCE.messageLogger,
					 KernelLogLogger.class.getClassLoader() );
    }
    
    /**
     *  BPELKernel received an unknown cache data type from cache instance {0} for cache key {1}: Expected BPELBaseCacheData and actual was {2}
     *
     *	@param cache_instance
     *	@param cache_key
     *	@param obj
     *
     *  @return 2032006
     */
    public static String unknownCacheDataType( String cache_instance, String cache_key, String obj )
    {
      // {2} is the actual data type as text, which the message shows against the expected
      // BPELBaseCacheData.
      Object[] messageArgs = { cache_instance, cache_key, obj };
      MessageLoggerInitializer.INSTANCE.messageLogger.log( new CatalogMessage( "2032006", messageArgs, LOCALIZER_CLASS,
					 KernelLogLogger.class.getClassLoader() ) );
      return "2032006";
    }
    
    /**
     *  BPELKernel received an unknown cache data type from cache instance {0} for cache key {1}: Expected BPELBaseCacheData and actual was {2}
     *
     *	@param cache_instance
     *	@param cache_key
     *	@param obj
     *
     *  @return loggable 2032006
     */
    public static Loggable unknownCacheDataTypeLoggable( String cache_instance, String cache_key, String obj )
    {
      Object[] messageArgs = { cache_instance, cache_key, obj };
      return new Loggable( "2032006", messageArgs, LOCALIZER_CLASS,
					 MessageLoggerInitializer.INSTANCE.messageLogger,
					 KernelLogLogger.class.getClassLoader() );
    }
    
    /**
     *  BPELKernel could not find cache data for timeout with cache key {0}.
     *
     *	@param cacheKey
     *
     *  @return 2032007
     */
    public static String cacheEntryNotFoundOnTimeout( String cacheKey )
    {
      Object[] messageArgs = { cacheKey };
      // Only the key is available here, so the message identifies the missing entry by cache key
      // alone.
      MessageLoggerInitializer.INSTANCE.messageLogger.log( new CatalogMessage( "2032007", messageArgs, LOCALIZER_CLASS,
					 KernelLogLogger.class.getClassLoader() ) );
      return "2032007";
    }
    
    /**
     *  BPELKernel could not find cache data for timeout with cache key {0}.
     *
     *	@param cacheKey
     *
     *  @return loggable 2032007
     */
    public static Loggable cacheEntryNotFoundOnTimeoutLoggable( String cacheKey )
    {
      Object[] messageArgs = { cacheKey };
      return new Loggable( "2032007", messageArgs, LOCALIZER_CLASS,
					 MessageLoggerInitializer.INSTANCE.messageLogger,
					 KernelLogLogger.class.getClassLoader() );
    }
    
    /**
     *  BPELKernel could not happen with key "{0}".
     *
     *	@param key
     *	@param msg
     *
     *  @return 2032008
     */
    public static String unexpectedCacheDataType( String key, String msg )
    {
      Object[] messageArgs = { key, msg };
      MessageLoggerInitializer.INSTANCE.messageLogger.log( new CatalogMessage( "2032008", messageArgs, LOCALIZER_CLASS,
					 KernelLogLogger.class.getClassLoader() ) );
      return "2032008";
    }
    
    /**
     *  BPELKernel could not happen with key "{0}".
     *
     *	@param key
     *	@param msg
     *
     *  @return loggable 2032008
     */
    public static Loggable unexpectedCacheDataTypeLoggable( String key, String msg )
    {
      Object[] messageArgs = { key, msg };
      return new Loggable( "2032008", messageArgs, LOCALIZER_CLASS,
					 MessageLoggerInitializer.INSTANCE.messageLogger,
					 KernelLogLogger.class.getClassLoader() );
    }
    
    /**
     *  BPELKernel encounted an unexpected dispatch exception.
     *
     *	@param detailCause
     *
     *  @return 2032009
     */
    public static String unexpectedDispatchException( String detailCause )
    {
      // The cause is passed as text, so callers turn the exception into a String before calling.
      Object[] messageArgs = { detailCause };
      MessageLoggerInitializer.INSTANCE.messageLogger.log( new CatalogMessage( "2032009", messageArgs, LOCALIZER_CLASS,
					 KernelLogLogger.class.getClassLoader() ) );
      return "2032009";
    }
    
    /**
     *  BPELKernel encounted an unexpected dispatch exception.
     *
     *	@param detailCause
     *
     *  @return loggable 2032009
     */
    public static Loggable unexpectedDispatchExceptionLoggable( String detailCause )
    {
      Object[] messageArgs = { detailCause };
      return new Loggable( "2032009", messageArgs, LOCALIZER_CLASS,
					 MessageLoggerInitializer.INSTANCE.messageLogger,
					 KernelLogLogger.class.getClassLoader() );
    }
    
    /**
     *  BPELKernel has recieved an unsupported reference: {0}
     *
     *	@param ref
     *
     *  @return 2032010
     */
    public static String unsupportedReference( String ref )
    {
      Object[] messageArgs = { ref };
      MessageLoggerInitializer.INSTANCE.messageLogger.log( new CatalogMessage( "2032010", messageArgs, LOCALIZER_CLASS,
					 KernelLogLogger.class.getClassLoader() ) );
      return "2032010";
    }
    
    /**
     *  BPELKernel has recieved an unsupported reference: {0}
     *
     *	@param ref
     *
     *  @return loggable 2032010
     */
    public static Loggable unsupportedReferenceLoggable( String ref )
    {
      Object[] messageArgs = { ref };
      return new Loggable( "2032010", messageArgs, LOCALIZER_CLASS,
					 MessageLoggerInitializer.INSTANCE.messageLogger,
					 KernelLogLogger.class.getClassLoader() );
    }
    
    /**
     *  BPELKernel detected that the process {0} was not loaded.
     *
     *	@param ref
     *
     *  @return 2032100
     */
    public static String processRefNotFound( String ref )
    {
      Object[] messageArgs = { ref };
      // The 20321xx IDs form a range separate from 20320xx. Any new message needs an ID that is
      // unused here and also defined in the localizer catalog.
      MessageLoggerInitializer.INSTANCE.messageLogger.log( new CatalogMessage( "2032100", messageArgs, LOCALIZER_CLASS,
					 KernelLogLogger.class.getClassLoader() ) );
      return "2032100";
    }
    
    /**
     *  BPELKernel detected that the process {0} was not loaded.
     *
     *	@param ref
     *
     *  @return loggable 2032100
     */
    public static Loggable processRefNotFoundLoggable( String ref )
    {
      Object[] messageArgs = { ref };
      // This is built the same way as the other Loggables: the ID, arguments and localizer must
      // match the logging method above it.
      return new Loggable( "2032100", messageArgs, LOCALIZER_CLASS,
					 MessageLoggerInitializer.INSTANCE.messageLogger,
					 KernelLogLogger.class.getClassLoader() );
    }
    
    /**
     *  BPELKernel detected that created a null message exchange for {0}.
     *
     *	@param msg
     *
     *  @return 2032101
     */
    public static String nullMessageExchange( String msg )
    {
      Object[] messageArgs = { msg };
      // The message text is resolved from the catalog when it is logged, so the text in the doc
      // above only mirrors the catalog entry.
      MessageLoggerInitializer.INSTANCE.messageLogger.log( new CatalogMessage( "2032101", messageArgs, LOCALIZER_CLASS,
					 KernelLogLogger.class.getClassLoader() ) );
      return "2032101";
    }
    
    /**
     *  BPELKernel detected that created a null message exchange for {0}.
     *
     *	@param msg
     *
     *  @return loggable 2032101
     */
    public static Loggable nullMessageExchangeLoggable( String msg )
    {
      Object[] messageArgs = { msg };
      return new Loggable( "2032101", messageArgs, LOCALIZER_CLASS,
					 MessageLoggerInitializer.INSTANCE.messageLogger,
					 KernelLogLogger.class.getClassLoader() );
    }
}
