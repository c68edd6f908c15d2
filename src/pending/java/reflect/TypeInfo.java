package reflect;

/**
 * An annotated type description that declares no members of its own.
 */
public interface TypeInfo extends Annotated {
}
