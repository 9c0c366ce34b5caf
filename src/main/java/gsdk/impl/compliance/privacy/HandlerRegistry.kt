package gsdk.impl.compliance.privacy

/** The player's answer to the privacy guide, posted on the event bus: true agreed. */
class HandlerRegistry(val isAgree: Boolean)
