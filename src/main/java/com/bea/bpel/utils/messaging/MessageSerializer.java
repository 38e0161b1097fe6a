package com.bea.bpel.utils.messaging;

import com.bea.bpel.state.messaging.Fault;
import com.bea.bpel.state.messaging.Message;

import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

/**
 * Serializes messages to strings.
 * <p>
 * The content of each part of a message is written into an XML element
 * whose name is the message name.
 * </p>
 * 
 */
public class MessageSerializer {

	private MessageSerializer() {
	}


	/**
	 * Serializes a message.
	 * 
	 * @param message
	 *            The message.
	 * @return A string representing the message.
	 */
	public static String serialize(Message message) {
		XmlObject xo = XmlObject.Factory.newInstance();
		XmlCursor xc = xo.newCursor();

		try {
			// Places the cursor at the end of the empty document, where the message root element
			// is inserted.
			xc.toEndDoc();
			addMessage(xc, message);
		} finally {
			xc.dispose();
		}

		return prettyPrint(xo);
	}


	/**
	 * Serializes the content of a message.
	 * 
	 * @param xc
	 *            The XmlCursor pointing to the insert location.
	 * @param message
	 *            The message to serialize.
	 */
	private static void addMessage(XmlCursor xc, Message message) {
		assert(message.getName() != null) : "Message has no name";

		// The new element is inserted and the cursor is left inside it, so the parts become its
		// children.
		xc.beginElement(message.getName());
		
		for (Message.Part part : message.getParts()) {
			addPart(xc, part);
		}
		
		// Moves from inside the message element to just past its end token. Anything inserted
		// afterwards lands after the element rather than inside it.
		xc.toParent();
		xc.toEndToken();
		xc.toNextToken();
	}


	/**
	 * Serializes the content of a part.
	 * 
	 * @param xc
	 *            The XmlCursor pointing to the insert location.
	 * @param part
	 *            The part to serialize. A part without content adds nothing.
	 */
	private static void addPart(XmlCursor xc, Message.Part part) {		
		assert(part != null) : "No part specified";

		XmlObject content = part.getContent();
		if (content != null) {
			addContent(xc, content);
		}
	}


	/**
	 * Serializes the content of a part.
	 * 
	 * @param xc
	 *            The XmlCursor pointing to the insert location.
	 * @param part
	 *            The part content.
	 */
	private static void addContent(XmlCursor xc, XmlObject part) {
		XmlCursor partXC = part.newCursor();

		try {
			// Steps past the start-of-document token. Only the XML at the first token of the
			// content is copied, not the document wrapper.
			partXC.toNextToken();
			partXC.copyXml(xc);
		} finally {
			partXC.dispose();
		}
	}


	/**
	 * Generates a string containing the content of an XML object.
	 * <p>
	 * The string contains line breaks and indentation to make it human
	 * readable.
	 * 
	 * @param xo
	 *            The XML object.
	 * @return The string representation.
	 */
	private static String prettyPrint(XmlObject xo) {
		XmlOptions opts = new XmlOptions();
		opts.setSavePrettyPrint();

		return xo.xmlText(opts);
	}


	/**
	 * Serializes a message part.
	 * 
	 * @param part
	 *            The message part.
	 * @return A string representing the part.
	 */
	public static String serialize(Message.Part part) {
		XmlObject xo = XmlObject.Factory.newInstance();
		XmlCursor xc = xo.newCursor();

		try {
			xc.toEndDoc();
			// A part with null content adds nothing, so the result is the text of an empty
			// XmlObject.
			addPart(xc, part);
		} finally {
			xc.dispose();
		}

		return prettyPrint(xo);
	}
	
	
	/**
	 * Returns a string representation of the fault.
	 * 
	 * @param f The fault.
	 * @return A debug string.
	 */
	public static String serialize(Fault f) {
		// The name is always written, as "null" when missing. Description, data and SOAP fault are
		// appended only when non-null.
		StringBuilder sb = new StringBuilder();
		
		sb.append("Fault [");
		sb.append(f.getName());
		sb.append("]");
		if (f.getDescription() != null) {
			sb.append(" ");
			sb.append(f.getDescription());
		}
		
		if (f.getData() != null) {
			sb.append("\nData:\n");
			sb.append(serialize(f.getData()));
		}
		
		if (f.getSoapFault() != null) {
			sb.append("\nSoap Fault:\n");
			sb.append(prettyPrint(f.getSoapFault()));
		}
		
		return sb.toString();
	}
}
