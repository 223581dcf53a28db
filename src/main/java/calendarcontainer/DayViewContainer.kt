package calendarcontainer

import com.kizitonwose.calendarview.ui.ViewContainer
import com.selralin.cylatix.databinding.DayBinding

/** One day cell of the date picker's calendar. */
class DayViewContainer(val binding: DayBinding) : ViewContainer(binding.root)
