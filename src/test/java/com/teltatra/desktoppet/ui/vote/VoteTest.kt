/*
 * Opens the vote screen, taps a list item and then the title text, and checks that
 * VoteFinishActivity is started with that option's icon and name extras and that the vote screen
 * finishes. It then opens the finish screen with that same intent and checks that its card shows
 * the name.
 */
package com.teltatra.desktoppet.ui.vote

import com.teltatra.desktoppet.R
import com.teltatra.desktoppet.ui.assertOpens
import com.teltatra.desktoppet.ui.nextScreen
import com.teltatra.desktoppet.ui.open
import com.teltatra.desktoppet.ui.tap
import layoutbinding.VoteBinding
import layoutbinding.VoteCardBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VoteTest {
    @Test
    fun theChosenOptionIsPassedToTheResult() {
        val vote = open<VoteActivity>()
        // Position 2 selects the third option, as the expected ic_btn_vote3 and "Option 3" show.
        vote.binding<VoteBinding>().recyclerView.tap(2)
        vote.binding<VoteBinding>().titleText.performClick()
        val result = nextScreen()
        assertOpens(VoteFinishActivity::class.java, result)
        // The default of 0 means a missing extra fails this check rather than passing.
        assertEquals(R.drawable.ic_btn_vote3, result!!.getIntExtra("vote_icon", 0))
        assertEquals("Option 3", result.getStringExtra("vote_name"))
        assertTrue(vote.isFinishing)

        val shown = open<VoteFinishActivity>(result)
        assertEquals("Option 3", shown.binding<VoteCardBinding>().nameText.text.toString())
    }
}
