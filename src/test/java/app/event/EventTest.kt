package app.event

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class EventTest {

    @Test
    fun contentIsHandedOutOnceAndStaysReadable() {
        val event = Event("next screen")

        assertEquals("next screen", event.getContentIfNotHandled())
        assertNull(event.getContentIfNotHandled())
        assertEquals("next screen", event.peekContent())
        assertEquals("next screen", event.content)
    }
}
