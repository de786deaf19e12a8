/*
 * Immutable value holding a close code, a sub-code and an optional reason. Equality, hashing and
 * the text form all use these three fields, and reason may be null in each of them.
 */
package websocket;

import app.util.JavaHelpers;

public final class CloseStatus {
    public final int code;
    public final int subCode;
    public final String reason;

    public CloseStatus(int code, int subCode, String message) {
        this.code = code;
        this.subCode = subCode;
        reason = message;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CloseStatus)) return false;
        CloseStatus that = (CloseStatus) o;
        return code == that.code && subCode == that.subCode && (reason == null ? that.reason == null : reason.equals(that.reason));
    }

    /**
     * Gives the same result as Arrays.hashCode over code, subCode and reason: for 1000, 0 and null
     * it is ((31 + 1000) * 31 + 0) * 31 + 0 = 990791.
     */
    @Override
    public int hashCode() {
        Object[] obj = new Object[]{code, subCode, reason};
        int result = 1;
        for (Object element : obj) result = 31 * result + (element == null ? 0 : element.hashCode());
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("CloseStatus{").append(code).append(":").append(subCode).append(", ");
        return JavaHelpers.appendTwoStrings(sb, reason, "}");
    }
}
