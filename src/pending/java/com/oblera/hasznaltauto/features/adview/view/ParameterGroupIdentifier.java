package com.oblera.hasznaltauto.features.adview.view;

/**
 * Selection of one parameter group, identified by its numeric id.
 */
public final class ParameterGroupIdentifier extends ParameterGroupSelection {
    private final long parameterGroupId;

    public ParameterGroupIdentifier(long id) {
        super(null);
        this.parameterGroupId = id;
    }

    public final long getParameterGroupId() {
        return this.parameterGroupId;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ParameterGroupIdentifier)) {
            return false;
        }
        ParameterGroupIdentifier that = (ParameterGroupIdentifier) obj;
        // Equality rests on the id alone, so two instances with the same id are interchangeable as
        // map keys.
        return this.parameterGroupId == that.parameterGroupId;
    }

    public int hashCode() {
        return Long.hashCode(this.parameterGroupId);
    }

    public String toString() {
        return "ParameterGroupIdentifier(id=" + this.parameterGroupId + ")";
    }
}
