package com.zalnenor.android;

import java.util.Objects;

/**
 * This class represents the configuration passed from the enclosing app
 * to the FeedAd SDK.
 */
public final class FeedAdConfig {
    public enum UserGender {
        Male, Female, Unknown
    }

    private final String userId;
    private final int userAge;
    private final UserGender userGender;

    /**
     * Private so that instances come only from the Builder, which has already checked the age and
     * the id.
     */
    private FeedAdConfig(String userId, int userAge, UserGender userGender) {
        this.userId = userId;
        this.userAge = userAge;
        this.userGender = userGender;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Returns the overridden age of the user of host application.
     *
     * @return the age of the user
     */
    public int getUserAge() {
        // 0 means no age was set, because the builder accepts only values of 1 or more.
        return this.userAge;
    }

    /**
     * Returns the overridden gender of the user
     *
     * @return the gender of the end-user
     */
    public UserGender getUserGender() {
        return this.userGender;
    }

    /**
     * Returns the overridden user id
     *
     * @return a user id (if set)
     */
    public String getUserId() {
        // Null when no id was set.
        return this.userId;
    }

    public static class Builder {
        private String userId;
        private int userAge;
        private UserGender userGender;

        /**
         * Defaults are no id (null), age 0 for "not set", and gender Unknown.
         */
        private Builder() {
            this.userId = null;
            this.userAge = 0;
            this.userGender = UserGender.Unknown;
        }

        /**
         * Set the age of the end-user.
         *
         * @param userAge the age of the user - must be a positive number
         * @return this instance (fluent interface)
         */
        public Builder setUserAge(int userAge) {
            // Zero and negative values are rejected, so 0 can only mean the age was never set.
            if (userAge < 1) {
                throw new IllegalArgumentException("user's age must not be lower than 0");
            }

            this.userAge = userAge;
            return this;
        }

        /**
         * Set the gender of the end-user.
         *
         * @param userGender the gender of the user - must not be null
         * @return this instance (fluent interface)
         */
        public Builder setUserGender(UserGender userGender) {
            Objects.requireNonNull(userGender, "user's gender must not be null");

            this.userGender = userGender;
            return this;
        }

        /**
         * Set the ID of the end-user.
         *
         * @param userId an identifier assigned to this user, at most 256 characters
         * @return this instance (fluent interface)
         */
        public Builder setUserId(String userId) {
            // Null is accepted and clears the id. Only lengths above 256 throw, so exactly 256
            // characters passes.
            if (userId != null && userId.length() > 256) {
                throw new IllegalArgumentException("user ID is too long");
            }

            this.userId = userId;
            return this;
        }

        /**
         * Constructs an immutable FeedAdConfig
         *
         * @return the created FeedAdConfig object
         */
        public FeedAdConfig build() {
            // Each call creates a new config, so the builder can still be changed and reused
            // afterwards.
            return new FeedAdConfig(userId, userAge, userGender);
        }
    }
}
