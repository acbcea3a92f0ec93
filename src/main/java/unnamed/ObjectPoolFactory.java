/*
 * Factory whose create() returns a new ReusableObject on every call.
 */
package unnamed;

public class ObjectPoolFactory implements ObjectFactory.Factory {

    @Override
    public Object create() {
        return new ReusableObject<>();
    }

}
