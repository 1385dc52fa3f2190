package unnamed

/** Stands for a Compose measure-policy value (TaggedHolder tag 22 keeps it in a state; identity unknown). */
class MeasurePolicyValue
