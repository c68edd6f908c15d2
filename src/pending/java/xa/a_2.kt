/*
 * Casts the chain to g_2, builds a value via d, then returns its a result.
 */
package xa

import sa.D_2
import sa.w_2
import ya.g_2

object a_2 : w_2 {
    override fun a(chain: w_2.a_2): D_2 {
        chain as g_2
        val request = chain.d(
            exchange = chain.e().v(chain),
        )

        return request.a(chain.i())
    }
}
