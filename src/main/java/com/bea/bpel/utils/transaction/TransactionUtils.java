package com.bea.bpel.utils.transaction;

import com.bea.bpel.transaction.Transaction;
import com.bea.bpel.transaction.TransactionPropagation;
import com.bea.bpel.utils.xml.XmlObjectInfo;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlObject;

public class TransactionUtils {

	private static final QName TXN_PROPAGATION = new QName("http://www.bea.com/bpel/extensions", "txnPropagation");
	
	private TransactionUtils() {}
	
	public static TransactionPropagation getTransactionPropagation(XmlObject activityElement) {
		// When the activity has no txnPropagation attribute, this overload returns null.
		return getTransactionPropagation(activityElement, null);
	}
	
	public static TransactionPropagation getTransactionPropagation(XmlObject activityElement,
	        TransactionPropagation defaultTxnPropagation) {
		XmlObjectInfo info = new XmlObjectInfo(activityElement);
		String value = info.getAttributeValue(TXN_PROPAGATION);
		if (value != null) {
			// Only a present attribute is converted. An absent attribute falls back to the
			// caller's default, which may be null.
			return TransactionPropagation.getTransactionPropagation(value);
		}
		return defaultTxnPropagation;
	}
	
	/**
	 * Returns the effective transaction for an activity given a txnPropagation
	 * attribute and an instance transaction.
	 * 
	 * @param txnPropagation transaction propagation of the activity
	 * @param instanceTransaction instance transaction
	 * @return effective transaction
	 */
	public static Transaction getEffectiveTransaction(TransactionPropagation txnPropagation, Transaction instanceTransaction) {
		// NOT_SUPPORTED is the only propagation that detaches the activity from the instance
		// transaction. Any other value, including null, passes instanceTransaction through
		// unchanged.
		if (txnPropagation == TransactionPropagation.NOT_SUPPORTED) {
			return null;
		}
		return instanceTransaction;
	}
	
}
