package com.bea.bpel.interpreter.variable;

/**
 * Options that direct how {@link VariableService#updateVariable} changes a variable. A new
 * instance has no option set.
 */
public class UpdateOptions {

    /**
     * An option that is unset until a value is given to it.
     */
    public static class BooleanOption {
        private boolean set;
        private boolean value;

        /**
         * Says whether a value has been given, whatever that value is.
         */
        public boolean isSet() {
            return set;
        }

        /**
         * Returns the value given, or null while the option is not set.
         */
        public Boolean getValue() {
            return set ? Boolean.valueOf(value) : null;
        }

        public void setValue(boolean value) {
            this.value = value;
            this.set = true;
        }
    }

    /**
     * The keepSrcElementName option of a copy: when true, the source element replaces the target
     * element, name included.
     */
    private final BooleanOption keepSrcElementName = new BooleanOption();

    public BooleanOption getKeepSrcElementNameOption() {
        return keepSrcElementName;
    }
}
