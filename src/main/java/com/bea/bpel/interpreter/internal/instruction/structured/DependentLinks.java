package com.bea.bpel.interpreter.internal.instruction.structured;

import com.bea.bpel.interpreter.program.StackFrame;
import com.bea.bpel.state.Link;
import com.bea.bpel.state.LinkStatus;
import com.bea.bpel.state.job.Job;
import com.bea.bpel.state.job.JobQueue;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlObject;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TSource;

/**
 * Helper class for keeping track of the links which could be potentially 
 * affected by a path to a structured activity not being taken. This occurs when
 * a decision is made to not take a branch (e.g. as in if/then/else) or to exit 
 * a loop. These links should be marked as not completed so that dead path 
 * elimination can take place.
 */
public class DependentLinks
{
  /**
   * Matches source elements at any depth below the definition, so links sourced by nested
   * activities are collected too.
   */
  private static final String SEL_SOURCE = "declare namespace ns1='http://docs.oasis-open.org/wsbpel/2.0/process/executable'; " + ".//ns1:source";

  private final Set<String> dependentSourceLinks;
  
  public DependentLinks(XmlObject definition)
  {
    dependentSourceLinks = getDependentSourceLinks(definition);
  }

  public DependentLinks(Set<String> dependentSourceLinks)
  {
    this.dependentSourceLinks = dependentSourceLinks;
  }
  
  /**
   * Sets a link's status by name. The link must be found from the active frame, and that is
   * checked only by the assert.
   */
  public static void updateLinkStatus(
      JobQueue jobQueue, StackFrame activeFrame, String linkName, 
      LinkStatus linkStatus)
  {
    Link link = activeFrame.findLink(linkName);
    assert (link != null);
    
    updateLinkStatus(jobQueue, link, linkStatus);
  }
  
  private static void updateLinkStatus(
      JobQueue jobQueue, Link link, LinkStatus linkStatus)
  {
    // Setting the status returns the IDs of frames waiting on this link. Each one is queued as a
    // READY job so its target can proceed.
    List<String> waitingTargets = link.setLinkStatus(linkStatus);
    
    for (String targetFrameID : waitingTargets)
    {
      jobQueue.offer(targetFrameID, Job.JobStatus.READY, Job.JobType.NORMAL);
    }
   }
  
  /**
   * Builds a set, so a link named by several sources appears once. The set is empty when there are
   * no sources below the definition.
   */
  private static Set<String> getDependentSourceLinks(XmlObject definition)
  {
    Set<String> sourceLinks = new HashSet<String>();
    
    // Use a selector to get any source statements downstream from this scope
    XmlCursor cursor = definition.newCursor();

    try
    {
      cursor.selectPath(SEL_SOURCE);

      while (cursor.hasNextSelection())
      {
        cursor.toNextSelection();

        TSource source = (TSource)cursor.getObject();
        sourceLinks.add(source.getLinkName());
      }
    }
    finally
    {
      // Disposed in finally so the cursor is released even when the cast or selection throws.
      cursor.dispose();
    }
    
    return sourceLinks;
  }

  public void eliminateDeadPaths(
      JobQueue jobQueue, StackFrame activeFrame)
  {
    // Look for the link names associated with any source statements which may
    // have executed within this activity and set each link to be false.
    for (String linkName : dependentSourceLinks)
    {
      Link link = activeFrame.findLink(linkName);

      // Only UNSET links become NEGATIVE. Links already decided by a source keep their value,
      // links not found from this frame are skipped, and a repeated call changes nothing.
      if ((link != null) && (link.getLinkStatus() == LinkStatus.UNSET))
      {
        updateLinkStatus(jobQueue, link, LinkStatus.NEGATIVE);
      }
    }
  }
}
