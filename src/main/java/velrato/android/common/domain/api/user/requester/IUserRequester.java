/*
 * Contract for fetching the current user and sending an updated user, each as an RxJava Single.
 */
package velrato.android.common.domain.api.user.requester;

import velrato.android.common.domain.model.user.User;

import rx.Single;

public interface IUserRequester {
    Single<User> getUser();

    Single updateUser(User user);
}
