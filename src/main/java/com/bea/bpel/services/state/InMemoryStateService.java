/*
 * Keeps process-instance environments in a concurrent map keyed by instance ID, and hands that
 * same map to every environment it creates. An environment is created with either a
 * caller-supplied instance ID or a generated GUID. Lookup reads the map by instance ID alone.
 */
package com.bea.bpel.services.state;

import com.bea.bpel.ProcessReference;
import com.bea.bpel.state.Environment;
import com.bea.bpel.state.IDBuilder;
import com.bea.bpel.state.InitializationContext;
import com.bea.bpel.state.StateService;
import com.bea.bpel.utils.GUID;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * In-memory implementation of the StateService interface.
 */
public class InMemoryStateService implements StateService {
	private GuidBuilder _guidBuilder;

	/**
	 * A ConcurrentHashMap, so lookups from many threads need no extra locking; this class only
	 * passes it to each new InMemoryEnvironment and never writes to it itself.
	 */
	private Map<String,Environment> _stateCache = new ConcurrentHashMap<String, Environment>();
	
	/**
	 * Creates a new instance.
	 */
	public InMemoryStateService() {
		super();
		_guidBuilder = new GuidBuilder();
	}
	
	public Environment createEnvironment(ProcessReference processRef, 
			InitializationContext initializationContext) {
		
		return createEnvironment(processRef, _guidBuilder.generateID(), 
				initializationContext);
	}

	public Environment createEnvironment(ProcessReference processRef, String processInstanceId,
			InitializationContext initializationContext) {
		return new InMemoryEnvironment(processInstanceId, processRef, 
				initializationContext, _stateCache);
	}

	/**
	 * The process reference is not consulted, so instance IDs must be unique across processes; an
	 * ID absent from the map yields null.
	 */
	public Environment getEnvironment(ProcessReference processRef, String processInstID) {
		return _stateCache.get(processInstID);
	}

	static class GuidBuilder implements IDBuilder {
		public String generateID() {
			return GUID.generateGuid();
		}
	}
}
