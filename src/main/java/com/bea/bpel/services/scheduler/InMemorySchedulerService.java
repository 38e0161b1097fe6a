/*
 * Runs scheduled events without any persistence: init stores the engine context, and each schedule
 * call fires the event back through that context on a new thread.
 */
package com.bea.bpel.services.scheduler;

import com.bea.bpel.scheduler.SchedulerService;

public class InMemorySchedulerService
  implements SchedulerService
{

  //////////////////////////////////////////////////////
  // Constructors
  //////////////////////////////////////////////////////

  public InMemorySchedulerService()
  {
  }

  //////////////////////////////////////////////////////
  // SchedulerService methods
  //////////////////////////////////////////////////////

  public void init(final SchedulerService.SchedulerServiceContext ctx)
  {
    _context = ctx;
  }

  /**
   * The event fires at once on its own thread, with no delay; init must have run first, or run
   * throws a NullPointerException.
   */
  public void schedule(String schedulerPolicy, final SchedulerService.SchedulerData schedulerData)
  {
    Runnable work =
      new Runnable()
      {
        public void run()
        {
          _context.fireEvent(schedulerData);
        }
      };
        
    (new Thread(work)).start();
  }

  /**
   * Context for callbacks back to engine when events fire.
   */
  private SchedulerService.SchedulerServiceContext _context;

}
