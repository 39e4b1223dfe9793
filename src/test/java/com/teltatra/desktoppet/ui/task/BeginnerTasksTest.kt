/*
 * Drives the four beginner task screens in order under Robolectric. Each test step clicks one
 * button and uses assertOpens to check which activity nextScreen reports as started next. Task 1
 * must finish once it starts task 2, and the later button on task 4 sets the beginner-task flag
 * and finishes that screen.
 */
package com.teltatra.desktoppet.ui.task

import app.prefs.AppPreferences
import com.teltatra.desktoppet.ui.assertOpens
import com.teltatra.desktoppet.ui.nextScreen
import com.teltatra.desktoppet.ui.open
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BeginnerTasksTest {
    @Test
    fun eachTaskLeadsToTheNextAndTheLastMarksTheTasksDone() {
        // The flag is cleared first, so the final assertTrue shows that the click on task 4 set
        // it, not a value left by an earlier test.
        AppPreferences.isFinishBeginnerTask = false
        val task1 = open<BeginnerTask1Activity>()
        task1.binding.btnStart.performClick()
        assertOpens(BeginnerTask2Activity::class.java, nextScreen())
        assertTrue(task1.isFinishing)
        open<BeginnerTask2Activity>().binding.btnMenu.performClick()
        assertOpens(BeginnerTask3Activity::class.java, nextScreen())
        open<BeginnerTask3Activity>().binding.btnClose.performClick()
        assertOpens(BeginnerTask4Activity::class.java, nextScreen())
        val task4 = open<BeginnerTask4Activity>()
        task4.binding.btnLater.performClick()
        assertTrue(AppPreferences.isFinishBeginnerTask)
        assertTrue(task4.isFinishing)
    }
}
