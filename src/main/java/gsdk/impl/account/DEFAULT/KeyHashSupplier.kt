/*
 * Supplies the Long mask used by DaoEncryptionHelper: the hashCode of a fixed string,
 * sign-extended to Long.
 */
package gsdk.impl.account.DEFAULT

/**
 * 获取 KeyHash
 */
object KeyHashSupplier : () -> Long {
    private fun computeKeyHash(): Long {
        val key = "gsdk"
        return key.hashCode().toLong()
    }

    override operator fun invoke(): Long = computeKeyHash()
}
