package com.bea.bpel.services.state;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * A map that maintains parent-to-child relations.
 *  
 */
class ParentChildMap {
	private final Map<String, String> childToParent = new HashMap<String, String>();
	private final Map<String, List<String>> parentToChild = new HashMap<String, List<String>>();
	private final boolean insertAtStart;
	/**
	 * This one lock guards both maps together, so readers never see them out of step.
	 */
	private final ReadWriteLock lock = new ReentrantReadWriteLock();
	
	/**
	 * Creates a new instance of the class.
	 */
	ParentChildMap() {
		this(false);
	}
	
	/**
	 * Creates a new instance of the class.
	 * @param insertAtStart <CODE>true</CODE> if in the order of adding a child 
	 * to the children list, the child should be inserted at the first position 
	 * in the list. Using the default constructor would force the child to be
	 * added at the end.
	 */
	ParentChildMap(boolean insertAtStart) {
		this.insertAtStart = insertAtStart; 
	}

	void insert(String parent, String child) {
		lock.writeLock().lock();
		try {
			// A child keeps only its latest parent here. Inserting it under a second parent does
			// not remove it from the first parent's list.
			childToParent.put(child, parent);
	
			List<String> children = parentToChild.get(parent);
			if (children == null) {
				children = new ArrayList<String>();
				parentToChild.put(parent, children);
			}
	
			// With insertAtStart, inserting a and then b gives [b, a]. Otherwise it gives [a, b].
			if (insertAtStart) {
				children.add(0, child);
			} else {
				children.add(child);
			}
		} finally {
			lock.writeLock().unlock();
		}
	}

	String getParent(String child) {
		lock.readLock().lock();
		try {
			return childToParent.get(child);
		} finally {
			lock.readLock().unlock();
		}
	}

	String[] getChildren(String parent) {
		lock.readLock().lock();
		try {
			List<String> children = parentToChild.get(parent);
			if (children == null) {
				return new String[0];
			}
			// A copied array is returned, so callers never touch the list outside the lock.
			return children.toArray((new String[children.size()]));
		} finally {
			lock.readLock().unlock();
		}
	}

	void removeChild(String child) {
		lock.writeLock().lock();
		try {
			String parent = childToParent.remove(child);
			if (parent != null) {
				List<String> children = parentToChild.get(parent);
				if (children != null) {
					// This removes only the first occurrence. Lists that become empty are dropped
					// so no parent maps to an empty list.
					children.remove(child);
					if (children.isEmpty()) {
						parentToChild.remove(parent);
					}
				}
			}
		} finally {
			lock.writeLock().unlock();
		}
	}
	
	public String toString() {
		lock.readLock().lock();
		try {
			return parentToChild.toString();
		} finally {
			lock.readLock().unlock();
		}
	}
}
