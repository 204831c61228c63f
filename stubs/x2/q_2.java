// Stand-in for RequestConfiguration.PublisherPrivacyPersonalizationState (shrunk name).
package x2;

public enum q_2 {
    DEFAULT
}
