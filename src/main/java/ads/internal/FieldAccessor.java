/*
 * Abstract operations that read, clear and merge a list field of an object at a given offset, with
 * two shared implementations kept as constants.
 */
package ads.internal;

import java.util.List;

public abstract class FieldAccessor {
    public static final MutableListAccessor LIST_ACCESSOR = new MutableListAccessor();
    public static final PrimitiveListAccessor PRIMITIVE_ACCESSOR = new PrimitiveListAccessor();

    public abstract <L> List<L> getList(Object target, long offset);

    public abstract void clearField(Object target, long offset);

    public abstract <L> void mergeList(Object target, Object source, long offset);
}
