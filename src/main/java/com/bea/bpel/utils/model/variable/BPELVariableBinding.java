package com.bea.bpel.utils.model.variable;

/**
 * Class representing a reference to either a variable or part of a variable in a 
 * BPEL expression. Example variable names:
 * 
 * <ul>
 * <li><code>var1</code> (no part name - refers to the entire variable)</li>
 * <li><code>outputVar.address</code> (user-defined part name)</li>
 * <li><code>oper1Request.payload</code> (predefined part name)</li>
 * </ul>
 * 
 * <p>This class is immutable.
 */
public class BPELVariableBinding {

	private final String variableName;
	private final String partName;

	public BPELVariableBinding(String variableName, String partName) {
		this.variableName = variableName;
		this.partName = partName;
	}
	
	public BPELVariableBinding(String name) {
		assert (name != null);
		// A leading "$" is dropped, so "$outputVar.address" and "outputVar.address" give the same
		// binding.
		if (name.startsWith("$")) {
			name = name.substring(1);
		}
		
		// Only the first dot splits the name: "a.b.c" gives variable "a" and part "b.c". A name
		// without a dot leaves the part null.
		int index = name.indexOf('.');
		if (index != -1) {
			variableName = name.substring(0, index);
			partName = name.substring(index + 1);
		} else {
			variableName = name;
			partName = null;
		}
	}
	
	public String getVariableName() {
		return variableName;
	}

	public String getPartName() {
		return partName;
	}
	
	@Override
	public String toString() {
		if (partName == null) {
			return variableName;
		}
		return variableName + "." + partName;
	}
}
