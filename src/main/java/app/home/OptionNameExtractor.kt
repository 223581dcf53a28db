/*
 * Maps an Option to its name after FormatUtils.formatName, for use wherever an (Option) -> String
 * is expected.
 */
package app.home

import com.selralin.cylatix.core.models.responses.Option
import app.utils.FormatUtils

object OptionNameExtractor : (Option) -> String {
    override fun invoke(option: Option): String {
        return FormatUtils.formatName(option.name)
    }
}
