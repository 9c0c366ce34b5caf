package gsdk.impl.compliance.privacy

import java.io.Serializable

/** One protocol page the privacy guide opens: its URL and its name. */
class ProtocolItem(@JvmField val url: String, @JvmField val name: String) : Serializable
