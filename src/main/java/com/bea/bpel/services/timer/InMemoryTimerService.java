/*
 * Schedules timers on one java.util.Timer background thread; each timer is a TimerTask that, when
 * due, hands its ID and data to the context set by init. init must run before the first timer
 * fires, since run reads that context. The dispatch policy argument is ignored.
 */
package com.bea.bpel.services.timer;

import com.bea.bpel.timer.TimerService;
import com.bea.bpel.utils.GUID;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * In-memory timer service.
 */
public class InMemoryTimerService implements TimerService {

	private TimerServiceContext _context;
	private Timer _timer;

	/**
	 * Creates a new instance of in-memory timer service.
	 */
	public InMemoryTimerService() {
		super();
		_timer = new Timer();
	}

	public void init(TimerServiceContext context) {
		_context = context;
	}

	/**
	 * Cancelling the underlying Timer is final: any later newTimer call makes schedule throw
	 * IllegalStateException.
	 */
	public void reset() {
		_timer.cancel();
	}

	public com.bea.bpel.timer.Timer newTimer(String dispatchPolicy, TimerData data, Date date) {
		TimerImpl timerImpl = new TimerImpl(false, data);
		_timer.schedule(timerImpl, date);
		return timerImpl;
	}

	/**
	 * Repeating timers use schedule, which is fixed-delay: a late run pushes back the later runs
	 * instead of catching up.
	 */
	public com.bea.bpel.timer.Timer newTimer(String dispatchPolicy, TimerData data, Date date,
			long period) {
		TimerImpl timerImpl = new TimerImpl(true, data);
		_timer.schedule(timerImpl, date, period);
		return timerImpl;
	}

	public com.bea.bpel.timer.Timer newTimer(String dispatchPolicy, TimerData data, long delay) {
		TimerImpl timerImpl = new TimerImpl(false, data);
		_timer.schedule(timerImpl, delay);
		return timerImpl;
	}

	public com.bea.bpel.timer.Timer newTimer(String dispatchPolicy, TimerData data, long delay, long period) {
		TimerImpl timerImpl = new TimerImpl(true, data);
		_timer.schedule(timerImpl, delay, period);
		return timerImpl;
	}

	private class TimerImpl extends TimerTask implements com.bea.bpel.timer.Timer {
		private String _id;
		private boolean _repeating;
		private TimerData _data;

		public TimerImpl(boolean repeating, TimerData data) {
			// Each task gets a fresh GUID, which is the ID passed to fireTimerEvent on every run.
			_id = GUID.generateGuid();
			_repeating = repeating;
			_data = data;
		}

		public void run() {
			_context.fireTimerEvent(_id, _data);
		}

		public String getID() {
			return _id;
		}

		public boolean isRepeating() {
			return _repeating;
		}
	}

}
