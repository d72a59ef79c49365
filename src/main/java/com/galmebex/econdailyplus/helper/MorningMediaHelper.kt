/*
 * Runs a repeating Timer that fires every 20 minutes and calls the callback while the local hour
 * is from 7 up to but not including 12 and the started flag is false. A tick outside that window
 * clears the flag, so the callback can fire again the next morning. Within the window, the
 * callback fires on each tick until setAlreadyStartMorning(true) is called. resetTimer cancels any
 * running timer, sets the first delay to the time left until the next 07:00, and starts a new
 * timer. startTimer does nothing while a timer already exists.
 */
package com.galmebex.econdailyplus.helper

import java.time.Duration
import java.time.LocalTime
import java.util.Calendar
import java.util.Timer
import java.util.TimerTask
import kotlin.math.abs

class MorningMediaHelper {
    private var timer: Timer? = null
    /**
     * First delay in milliseconds; it stays 10000 until resetTimer replaces it.
     */
    private var delay : Long = 10000
    private val duration : Long = (1000 * 60 * 20).toLong()

    private var callback:ApiCallback? = null
    fun setCallback(callback:ApiCallback){
        this.callback = callback
    }

    private var isAlreadyStartMorning = false
    private val startListenHour = 7
    private val endListenHour = 12

    fun setAlreadyStartMorning(isStart:Boolean){
        isAlreadyStartMorning = isStart
    }

    private fun checkTimeIsDuration(): Boolean{
        val currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        return currentHour < endListenHour && currentHour >= startListenHour
    }

    private fun getNextDelay(): Long{
        // At 06:00 the difference is -3600 s, which gives 3600 s. At 08:30 it is +5400 s, which
        // gives 86400 - 5400 = 81000 s. Either way the result lands on the next 07:00.
        val timeDiff = timeDifference().seconds
        return if (timeDiff < 0){
            abs(timeDiff)
        } else{
            val secPerDay = (60*60*24)
            abs(secPerDay - timeDiff)
        }
    }

    /**
     * Positive after 07:00 and negative before it, so the sign tells getNextDelay which branch to
     * take.
     */
    private fun timeDifference(): Duration
    {
        val time = LocalTime.now()
        val compareTime = LocalTime.of(startListenHour,0)

        // since current time has passed the desired index
        if (time.isAfter(compareTime)){
            return Duration.between(compareTime, time)
        }

        // since desired time index is coming
        return Duration.between(time, compareTime).negated()
    }

    fun resetTimer(){
        stopTimer()
        // getNextDelay returns seconds, so the value is scaled to milliseconds for Timer.schedule.
        delay = getNextDelay()*1000
        startTimer()
    }


    fun startTimer() {
        if (timer == null)
            timer = Timer().apply {
                schedule(object : TimerTask() {
                    override fun run() {
                        if (checkTimeIsDuration()) {
                            if (!isAlreadyStartMorning)

                                callback?.apiCallback()
                        }
                        else
                        {
                            setAlreadyStartMorning(false)
                        }
                    }
                }, delay, duration )
            }
    }

    fun stopTimer() {
        if (timer != null) {
            timer?.cancel()
            timer = null
        }
    }

    interface ApiCallback{
        fun apiCallback()
    }
}
