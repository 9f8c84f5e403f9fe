package com.helper.alvaza;

import android.os.Handler;

import java.util.Calendar;

/**
 * Polls every 300 ms and reports a long press once more than 1500 ms pass without
 * restartInitialTimePressed() being called.
 */
public class LongPressHelper implements Runnable {

	private volatile boolean checkLongPress = true;
	private volatile boolean needRestart = true;
	private long initialTimePressed = 0;
	private Handler gui;
		
	/**
	 * Constructor
	 * @param gui Si es distinto de null envía un mensaje al Handler.
	 * Se puede utilizar en el función handleMessage del handler a fin de
	 * actualizar algún componente gráfico de la interfaz si fuese neceario
	 */
	public LongPressHelper(Handler gui){
		this.gui = gui;
	}
	
	public boolean isRunning(){
		return checkLongPress;
	}
	
	@Override
	public void run() {
		// Resetting here lets the same instance be run again after it stopped, from a new start
		// time.
		checkLongPress = true;
		needRestart = true;
		while(checkLongPress) {
			Calendar cal = Calendar.getInstance();
			// The start time is taken on the first loop pass or after a restart request, so a
			// restart pushes the deadline out by another 1500 ms.
			if(needRestart){
				needRestart = false;
				initialTimePressed = cal.getTimeInMillis();
			}
			
			if(cal.getTimeInMillis() - initialTimePressed <= 1500) {
				try {
					Thread.sleep(300);
				}catch (Exception e) {}
			} else {
				// Message code 1 is sent only when the time runs out, never when stopChecking()
				// ends the loop.
				if(this.gui != null) {
					this.gui.sendEmptyMessage(1);
				}
				checkLongPress = false;
				break;
			}
		}
		checkLongPress = false;
	}
	
	public void restartInitialTimePressed(){
		this.needRestart = true;
	}
	
	public void stopChecking(){
		checkLongPress = false;
	}
}
