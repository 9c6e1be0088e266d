package checklist

/** The DI module instance for the onboarding checklist API; its provider is static. */
class ChecklistModule
