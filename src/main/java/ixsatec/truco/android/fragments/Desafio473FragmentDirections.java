/*
 * Builds the navigation action from the challenge screen to the game, carrying the required
 * ParametrosJogoDTO under the key parametrosJogo. The fragment calls the static factory and passes
 * the result to the NavController, which reads the action id and the Bundle from getArguments. A
 * null parameter is rejected both at construction and in the setter. The parameter is written to
 * the Bundle as Parcelable or as Serializable, depending on which the DTO type implements.
 */
package ixsatec.truco.android.fragments;

import ixsatec.truco.android.R;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;

import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import online.ixsatec.trucogamecore.android.model.ParametrosJogoDTO;

public class Desafio473FragmentDirections {
	/**
	 * Never instantiated; the class only exposes the static factory.
	 */
	private Desafio473FragmentDirections() {
	}

	@NonNull
	public static ActionDesafio473ToDestinJogoActivity actionDesafio473ToDestinJogoActivity(
			@NonNull ParametrosJogoDTO parametrosJogo) {
		return new ActionDesafio473ToDestinJogoActivity(parametrosJogo);
	}

	public static class ActionDesafio473ToDestinJogoActivity implements NavDirections {
		private final HashMap arguments = new HashMap();

		/**
		 * Private, so instances come only from actionDesafio473ToDestinJogoActivity.
		 */
		private ActionDesafio473ToDestinJogoActivity(@NonNull ParametrosJogoDTO parametrosJogo) {

			if (parametrosJogo == null) {
				throw new IllegalArgumentException("Argument \"parametrosJogo\" is marked as non-null but was passed a"
						+ " null value.");
			}

			arguments.put("parametrosJogo", parametrosJogo);
		}

		@Override
		public boolean equals(Object obj) {

			if (this == obj) {
				return true;
			}

			if (obj == null || getClass() != obj.getClass()) {
				return false;
			}

			ActionDesafio473ToDestinJogoActivity that = (ActionDesafio473ToDestinJogoActivity) obj;

			if (arguments.containsKey("parametrosJogo") != that.arguments.containsKey("parametrosJogo")) {
				return false;
			}

			if (getParametrosJogo() != null ? !getParametrosJogo().equals(that.getParametrosJogo())
					: that.getParametrosJogo() != null) {
				return false;
			}

			// The action id is part of equality, although it is the same for every instance of
			// this class.
			if (getActionId() != that.getActionId()) {
				return false;
			}

			return true;
		}

		@Override
		@IdRes
		public int getActionId() {
			return R.id.action_desafio473_to_destin_jogoActivity;
		}

		@Override
		@SuppressWarnings("unchecked")
		@NonNull
		public Bundle getArguments() {
			Bundle __result = new Bundle();

			if (arguments.containsKey("parametrosJogo")) {

				ParametrosJogoDTO parametrosJogo = (ParametrosJogoDTO) arguments.get("parametrosJogo");

				// Parcelable is preferred; a null value would also take this branch.
				if (Parcelable.class.isAssignableFrom(ParametrosJogoDTO.class) || parametrosJogo == null) {
					__result.putParcelable("parametrosJogo", (Parcelable) Parcelable.class.cast(parametrosJogo));
				} else {

					if (Serializable.class.isAssignableFrom(ParametrosJogoDTO.class)) {
						__result.putSerializable("parametrosJogo", (Serializable) Serializable.class.cast(parametrosJogo));
					} else {
						// Reached only when the DTO type implements neither interface.
						throw new UnsupportedOperationException(
								ParametrosJogoDTO.class.getName() + " must implement Parcelable or Serializable or" + " must be an" + " Enum.");
					}
				}
			}

			return __result;
		}

		@SuppressWarnings("unchecked")
		@NonNull
		public ParametrosJogoDTO getParametrosJogo() {
			return (ParametrosJogoDTO) arguments.get("parametrosJogo");
		}

		@Override
		public int hashCode() {
			int result = 1;
			// Combines the parameter's hash h with the action id as 31 * (31 + h) + id.
			result = 31 * result + (getParametrosJogo() != null ? getParametrosJogo().hashCode() : 0);
			result = 31 * result + getActionId();
			return result;
		}

		@NonNull
		public ActionDesafio473ToDestinJogoActivity setParametrosJogo(@NonNull ParametrosJogoDTO parametrosJogo) {

			if (parametrosJogo == null) {
				throw new IllegalArgumentException("Argument \"parametrosJogo\" is marked as non-null but was passed a"
						+ " null value.");
			}

			arguments.put("parametrosJogo", parametrosJogo);
			return this;
		}

		@Override
		public String toString() {
			return "ActionDesafio473ToDestinJogoActivity(actionId=" + getActionId() + "){" + "parametrosJogo=" + getParametrosJogo() + "}";
		}
	}
}
