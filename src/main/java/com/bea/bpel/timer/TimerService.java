package com.bea.bpel.timer;

import java.io.Serializable;
import java.util.Date;

public interface TimerService {

  /**
   * The context receives the fireTimerEvent callbacks for timers created by this service.
   */
  void init(TimerServiceContext context);

  Timer newTimer(String iname, TimerData tdata, Date when);

  /**
   * Overloads take either an absolute Date or a relative delay. The versions with an interval also
   * set a repeat period.
   */
  Timer newTimer(String iname, TimerData tdata, Date when, long interval);

  Timer newTimer(String iname, TimerData tdata, long delay);

  Timer newTimer(String iname, TimerData tdata, long delay, long interval);

  /* markup interface used to handle timer data in a homogenous manner */
  public interface TimerData extends Serializable {
    /* marker interface */
  }

  /* isolation interface to support call back from scheduler */
  public interface TimerServiceContext {

    void fireTimerEvent(String timerEvent, TimerData tdata);
  }

}
