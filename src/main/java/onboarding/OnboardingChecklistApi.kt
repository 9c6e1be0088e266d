package onboarding

/**
 * The onboarding checklist service (Retrofit interface). No screen calls it yet, so it declares
 * no endpoints.
 */
interface OnboardingChecklistApi
