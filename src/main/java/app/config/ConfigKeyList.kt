/*
 * Holds the fixed config key names that ConfigManager2 treats as frequently updated, subject to
 * its five-minute expiry.
 */
package app.config

class ConfigKeyList {
    /**
     * Filter and non-filter variants are separate entries, so each must be listed to get the
     * expiry.
     */
    private val keys = arrayListOf(
        "markakSzemelyautoFilter",
        "modellekSzemelyautoFilter",
        "markakAutobuszFilter",
        "markakEgyebFilter",
        "markakHajoFilter",
        "markakHaszonjarmuFilter",
        "markakKishaszonjarmuFilter",
        "modellekKishaszonjarmuFilter",
        "markakLakokocsiFilter",
        "markakMotorFilter",
        "markakJatekFilter",
        "modellekMotorFilter",
        "markakMunkagepFilter",
        "markakPotkocsiFilter",
        "markakSzemelyauto",
        "modellekSzemelyauto",
        "markakAutobusz",
        "markakEgyeb",
        "markakHajo",
        "markakHaszonjarmu",
        "markakKishaszonjarmu",
        "modellekKishaszonjarmu",
        "markakLakokocsi",
        "markakMotor",
        "modellekMotor",
        "markakMunkagep",
        "markakPotkocsi",
    )

    /**
     * Exact, case-sensitive match found by a linear scan, so any key not listed here never
     * expires.
     */
    fun containsKey(key: String) = keys.contains(key)
}
