/*
 * Holder for the divider row type; it binds no data.
 */
package app.calvovia

import app.binding.SimpleLayoutBinding

class ConstraintViewHolder(binding: SimpleLayoutBinding): BaseRowViewHolder(binding.root)
