package com.bea.bpel.utils;

import java.rmi.dgc.VMID;

/**
 * Utility class that generates a unique id (GUID).
 *
 */
public class GUID 
{

  /**
   * Generates a GUID.
   *
   * @return The generated GUID.
   */
  public static String generateGuid()
  {
    // Square brackets in the VMID text become parentheses. generateGuidStandardChar then only has
    // to map parentheses and colons to dashes.
    VMID vmid = new VMID();
    String id = vmid.toString();
    id = id.replace('[', '(');
    id = id.replace(']', ')');
    return "uuid:"+id;
  }


  /**
   * Generates a GUID that can be used in HTML or in filenames.
   *
   * @return A string that represents the GUID.
   */
  public static String generateGuidStandardChar() {
    String uuid = generateGuid();
    uuid = uuid.replace('(', '-');
    uuid = uuid.replace(')', '-');
    uuid = uuid.replace(':', '-');
    return uuid;
  }
  
}
