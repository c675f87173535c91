package aiassistant

/** The remote config key holding the AI assistant page's address. */
fun assistantConfigKey(): String = "ai_assistant_url"
