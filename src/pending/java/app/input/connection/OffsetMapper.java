/*
 * Maps text offsets in both directions between an original and a transformed text; HOLDER gives
 * access to a shared identity mapper.
 */
package app.input.connection;

public interface OffsetMapper {
    OffsetMapperHolder HOLDER = OffsetMapperHolder.INSTANCE;

    int toOriginal(int offset);

    int toTransformed(int offset);

    public static final class OffsetMapperHolder {
        static final OffsetMapperHolder INSTANCE = new OffsetMapper.OffsetMapperHolder();
        /**
         * Returns every offset unchanged, so offset 5 maps to 5 both ways; suitable when the text
         * is not transformed.
         */
        private static final OffsetMapper IDENTITY_MAPPER = new OffsetMapper() {
            @Override
            public int toOriginal(int offset) {
                return offset;
            }

            @Override
            public int toTransformed(int offset) {
                return offset;
            }
        };

        private OffsetMapperHolder() {
        }

        public final OffsetMapper getIdentity() {
            return IDENTITY_MAPPER;
        }
    }
}
