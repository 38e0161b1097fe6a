package com.bea.bpel.utils.log;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * A log filter based on fully qualified classnames.
 * 
 */
class ClassNameLogFilter implements LogFilter {
	private Set<String> names = new HashSet<String>();
	
	
	/**
	 * Creates a new filter instance.
	 * 
	 * @param names The fully qualified class names that will pass this filter.
	 */
	ClassNameLogFilter(Collection<String> names) {
		this.names.addAll(names);
	}
	
	
	public boolean isDebugEnabled(String className) {
		String checkName = className;
		
		// Walks up the dotted name, so listing a package enables every class below it. "a.b.C"
		// checks "a.b.C", then "a.b", then "a".
		while (checkName != null) {
			if (names.contains(checkName)) {
				return true;
			}
			
			checkName = getParentPackage(checkName);
		}
		
		return false;
	}


	private String getParentPackage(String name) {
		int index = name.lastIndexOf(".");
		
		return (index < 0) ? null : name.substring(0, index);
	}
}
