package app.account3;

/** Which of the two replicators a status belongs to: the user's data or the publications' annotations. */
public enum ReplicationTarget {
    USER,
    PUBLICATION
}
